package br.com.evvedex.view;

import br.com.evvedex.view.padroes.JPFramePrincipal;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.SwingUtilities;

/**
 * Início do programa: a janela principal em português do Brasil, com login por empresa e
 * estabelecimento, e os dados gerais de /configuracoes.properties.
 */
public class Principal extends JPFramePrincipal {

    private Properties propertyGeral;

    public Principal() {
        super("pt", "BR", Login.WITH_EMPRESA_AND_FILIAL, null);
    }

    @Override
    public Properties getPropertyGeral() {
        if (propertyGeral == null) {
            propertyGeral = new Properties();
            try (InputStream in = Principal.class.getResourceAsStream("/configuracoes.properties")) {
                propertyGeral.load(in);
            } catch (IOException ex) {
                throw new IllegalStateException("Não foi possível ler /configuracoes.properties", ex);
            }
        }
        return propertyGeral;
    }

    public static void main(String[] args) {
        SplashScreen.getInstance();
        SwingUtilities.invokeLater(Principal::new);
    }
}
