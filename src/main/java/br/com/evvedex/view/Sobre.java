package br.com.evvedex.view;

import br.com.evvedex.view.padroes.JPFramePrincipal;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/***********************************************************************************************************************************
 * Classe responsável por criar uma tela para representar informações sobre o programa. Esta classe representa um painel.
 ***********************************************************************************************************************************/
@SuppressWarnings("serial")
public class Sobre extends JPanel {

    /***********************************************************************************************************************************
     * Propriedades do header do projeto
     ***********************************************************************************************************************************/
    private Properties propHeader = new Properties();

    /***********************************************************************************************************************************
     * Construtor padrão
     * 
     * @param properties
     *            Propriedades do header do projeto
     ***********************************************************************************************************************************/
    public Sobre(Properties properties) {
	// Must run before jbInit, since jbInit reads NM_APP and VERSAO_APP from propHeader; the
	// caller's Properties object replaces the empty default.
	this.propHeader = properties;
	try {
	    jbInit();
	} catch (Exception e) {
	    // On failure the stack trace is printed and the panel keeps whatever labels were already
	    // added.
	    e.printStackTrace();
	}
    }

    /**
     * Método que instancia os componentes utilizados na classe.
     */
    private void jbInit() throws Exception {

	// Rows are placed by gridy 0 to 6 in a single column (gridx 0).
	this.setLayout(new GridBagLayout());

	JLabel lblNomeSistema = new JLabel();
	// getProperty returns null for a missing key, so the label would then show no text.
	lblNomeSistema.setText(this.propHeader.getProperty("NM_APP"));
	lblNomeSistema.setHorizontalAlignment(SwingConstants.CENTER);
	lblNomeSistema.setFont(new Font("Arial", Font.BOLD, 14));
	// Every label is 388 wide so it fits the 390-wide panel set at the end.
	lblNomeSistema.setPreferredSize(new Dimension(388, 14));
	this.add(lblNomeSistema, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 0, 0, 0), 0, 0));

	JLabel lblVersao = new JLabel();
	// String concatenation turns a missing VERSAO_APP into the literal text "null" after the
	// localized prefix.
	lblVersao.setText(JPFramePrincipal.getResourceBundle().getResString("str.versao") + ": " + propHeader.getProperty("VERSAO_APP"));
	lblVersao.setHorizontalAlignment(SwingConstants.CENTER);
	lblVersao.setPreferredSize(new Dimension(388, 14));
	this.add(lblVersao, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 25, 0), 0, 0));

	JLabel lblImage = new JLabel();
	lblImage.setPreferredSize(new Dimension(388, 70));
	lblImage.setHorizontalAlignment(SwingConstants.CENTER);
	// The leading slash makes the path absolute, resolved through JPFramePrincipal's class rather
	// than this one.
	lblImage.setIcon(new ImageIcon(JPFramePrincipal.class.getResource("/br/com/evvedex/view/imagens/parceria_logo.jpg")));
	this.add(lblImage, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

	JLabel lblSite = new JLabel();
	// The HTML only styles the text as a link; no mouse listener is added here, so clicking does
	// nothing.
	lblSite.setText("<html><a href='http://www.fornecedor.example'>http://www.fornecedor.example</a></html>");
	lblSite.setHorizontalAlignment(SwingConstants.CENTER);
	lblSite.setPreferredSize(new Dimension(388, 14));
	this.add(lblSite, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

	JLabel lblFone = new JLabel();
	lblFone.setText(JPFramePrincipal.getResourceBundle().getResString("str.fone") + ": (000) 5555.0100");
	lblFone.setPreferredSize(new Dimension(388, 14));
	lblFone.setHorizontalAlignment(SwingConstants.CENTER);
	this.add(lblFone, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

	JLabel lblCidade = new JLabel();
	lblCidade.setText("Cidade Exemplo - XX");
	lblCidade.setHorizontalAlignment(SwingConstants.CENTER);
	lblCidade.setPreferredSize(new Dimension(388, 14));
	this.add(lblCidade, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 25, 0), 0, 0));

	JLabel lblCopyrigth = new JLabel();
	lblCopyrigth.setText("Fornecedor Exemplo \u00a9 2009. Todos os direitos reservados");
	lblCopyrigth.setHorizontalAlignment(SwingConstants.CENTER);
	lblCopyrigth.setPreferredSize(new Dimension(388, 14));
	lblCopyrigth.setFont(new Font("Arial", Font.PLAIN, 9));
	this.add(lblCopyrigth, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

	// Fixed rows take 14*6 + 70 = 154 pixels, plus insets 15 + 25 + 25 = 219, which fits within
	// the 242 height.
	this.setPreferredSize(new Dimension(390, 242));
	this.setBackground(Color.WHITE);

    }
}//Fim da classe
