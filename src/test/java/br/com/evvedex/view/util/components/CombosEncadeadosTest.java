package br.com.evvedex.view.util.components;

import static br.com.evvedex.ProgramaEmTeste.*;
import static br.com.evvedex.view.padroes.Telas.*;
import static org.junit.Assert.*;

import br.com.evvedex.modelo.basico.Pais;
import br.com.evvedex.modelo.basico.UnidadeFederativa;
import br.com.evvedex.utilcomp.components.JPComboBox;
import br.com.evvedex.view.basico.MunicipioMain;
import br.com.evvedex.view.util.controls.JPNavigationBar;

import org.junit.Test;

/**
 * Os combos encadeados do formulário de município (UF e, à esquerda, o país), na tela aberta pelo
 * menu.
 */
public class CombosEncadeadosTest {

    /** A linha separadora do combo de países não é escolhida: o país fica e as UFs seguem dele. */
    @Test
    public void separadorDoPaisNaoEEscolhido() throws Exception {
        // Each test starts the program itself, so it can run alone or after others.
        inicia();
        MunicipioMain tela = abreTela(MunicipioMain.class);
        aperta(tela, JPNavigationBar.INSERT);
        JPComboBoxGroup grupo = porNome(tela, JPComboBoxGroup.class, "unidadeFederativa");
        // The group names its combos by position: "1" is the country, "0" the federative unit.
        JPComboBox pais = porNome(grupo, JPComboBox.class, "1");
        JPComboBox uf = porNome(grupo, JPComboBox.class, "0");
        Object escolhido = naTela(() -> pais.getSelectedItem());
        assertTrue(escolhido instanceof Pais);
        // Index 1 holds the separator line; choosing it must leave the country that was selected.
        assertEquals(JPComboBoxGroup.SEPARATOR, naTela(() -> pais.getItemAt(1)));
        faz(() -> pais.setSelectedIndex(1));
        assertEquals(escolhido, naTela(() -> pais.getSelectedItem()));
        naTela(() -> {
            assertTrue(uf.getItemCount() > 0);
            for (int i = 0; i < uf.getItemCount(); i++) {
                // Every unit listed belongs to the country kept, so the separator did not reload
                // the units.
                assertEquals(((Pais) escolhido).getIdPais(), ((UnidadeFederativa) uf.getItemAt(i)).getPais().getIdPais());
            }
            return null;
        });
        // Rollback ends the insert before the screen closes, so nothing is saved.
        aperta(tela, JPNavigationBar.ROLLBACK);
        aperta(tela, JPNavigationBar.EXIT);
    }
}
