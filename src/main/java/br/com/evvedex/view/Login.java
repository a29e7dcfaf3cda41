package br.com.evvedex.view;

import br.com.evvedex.modelo.basico.Empresa;
import br.com.evvedex.modelo.basico.Estabelecimento;
import br.com.evvedex.utilcomp.Util;
import br.com.evvedex.view.basico.AlteraSenhaMain;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.alert.FilialNotFoundException;
import br.com.evvedex.view.util.alert.SenhaInvalidaException;
import br.com.evvedex.view.util.alert.SenhaVaziaException;
import br.com.evvedex.view.util.alert.UsuarioNotFoundException;
import br.com.evvedex.view.util.security.Permissoes;
import br.com.evvedex.view.util.security.ValidaLogin;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Esta classe representa a tela de Login do sistema. Esta
 * classe atua como um dialogo, que solicita o usuário e a senha e, conforme o
 * tipo de login, a Empresa/Filial. Após a autenticação este dialogo é fechado.
 */
public class Login extends JDialog {

	private CardLayout cardManager = new CardLayout();

	private JTextField txfUser = new JTextField();

	private JPasswordField pfdSenha = new JPasswordField();

	private JTextField txfCdParceiro = new JTextField();

	private JComboBox cbxCdEmpresa = new JComboBox();

	private JComboBox cbxCdEstabelecimento = new JComboBox();

	private int larguraJanela = 370;

	private int alturaJanela = 220;

	private ValidaLogin login = null;

	private JDialog dlgCriarSenha = null;

	private boolean logado = false; // se o usuário tinha logado ou não

	private boolean validado = false; // se o usuário tinha logado ou não para o parâmetro WITHOUT_EMPRESA_AND_FILIAL

	private String[] strResources = null;

	private int tp_login = 0;

	// indica se esta tela solicitará a Empresa/Filial onde a autenticação será efetuada.
	public static final int WITH_EMPRESA_AND_FILIAL = 0;

	// indica se esta tela só solicitará o usuário e senha para autenticação.
	public static final int WITHOUT_EMPRESA_AND_FILIAL = 1;

	private Logger logger = Logger.getLogger("br.com.evvedex.view");

	/**
	 * Bloco que irá construir todos os componentes gráficas da classe. Este
	 * bloco também adiciona os listeners para os botões
	 */
	private void jbInit() throws Exception {

		// Two cards share the content pane: "Login" is added first, so it is the one shown at
		// start; "UsuarioFilial" is added only for WITH_EMPRESA_AND_FILIAL, and cardManager.next()
		// moves to it after validation.
		this.getContentPane().setLayout(cardManager);

		// montando a tela de autenticação.
		JPanel panelLogin = new JPanel(new GridBagLayout());

		// strResources indices follow the key order in the constructor: 0 usuario, 1 empresa, 2
		// filial, 3 senha, 4 validar, 5 entrar. Reordering that array shifts every label.
		JLabel lblUser = new JLabel(strResources[0]);
		lblUser.setFont(new Font("Verdana", Font.BOLD, 13));
		txfUser.setPreferredSize(new Dimension(150, 30));

		JLabel lblSenha = new JLabel(strResources[3]);
		lblSenha.setFont(new Font("Verdana", Font.BOLD, 13));
		pfdSenha.setPreferredSize(new Dimension(150, 30));
		// ENTER in the password field runs the same validation as the Validar button, so both
		// paths must stay identical.
		pfdSenha.addActionListener(new java.awt.event.ActionListener() {
			// listener para o campo de senhas...como está dentro do painel, se
			// o usuário apertar ENTER ele
			// automaticamente vai validar as senhas digitadas.
			public void actionPerformed(ActionEvent ev) {
				btnValidar_actionPerformed(ev);
			}
		});

		// botão validar...
		JButton btnValidar = new JButton();
		btnValidar.setText(strResources[4]);
		btnValidar.setFont(new Font("Verdana", Font.BOLD, 13));
		btnValidar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnValidar_actionPerformed(e);
			}
		});

		// montagem do painel login
		// linha 0
		panelLogin.add(lblUser, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
		panelLogin.add(txfUser, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// linha 1
		panelLogin.add(lblSenha, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
		panelLogin.add(pfdSenha, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// linha 2
		panelLogin.add(btnValidar, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		this.getContentPane().add(panelLogin, "Login");

		/******************************************************************************
		 * montagem do painel UsuarioEmpresaEstabelecimento (comboboxes).. Nem toda opercacao do sistema precisara do painel, de acordo com o tp_login da classe.
		 ******************************************************************************/
		if (tp_login == WITH_EMPRESA_AND_FILIAL) {
			this.getContentPane().add(this.createPanelEmpresaFilial(), "UsuarioFilial");
		}// fim da montagem do painel de empresa/filial.

		// tela vai se posiciona no centro da tela.
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolkit.getScreenSize();
		int alturaTela = screenSize.height;
		int larguraTela = screenSize.width;
		// Centers the dialog. With a 1920x1080 screen: x = (1920-370)/2 = 775, y = (1080-220)/2 =
		// 430.
		this.setBounds((larguraTela - larguraJanela) / 2, (alturaTela - alturaJanela) / 2, larguraJanela, alturaJanela);
		this.setMinimumSize(new Dimension(larguraJanela, alturaJanela));
		// setVisible runs inside the constructor; when modal is true it blocks here until
		// dispose(), so the caller reads isLogged()/getLogin() only after the dialog closes.
		this.setVisible(true);

	}

	/**
	 * Construtor da classe.
	 * 
	 * @param tipo_login
	 *            (int) WITH_EMPRESA_AND_FILIAL ou WITHOUT_EMPRESA_AND_FILIAL.
	 */
	public Login(Frame parent, String title, boolean modal, int tipo_login) {
		super(parent, title, modal);
		this.tp_login = tipo_login;
		try {

			// If this lookup or jbInit throws, the error is only logged and the dialog object is
			// still returned, with isLogged() false.
			strResources = JPFramePrincipal.getResourceBundle().getResObject(new Object[] { "str.usuario", "str.empresa", "str.filial", "str.senha", "str.validar", "str.entrar" });

			jbInit();
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Erro ao inicializar tela de login.", e);
		}
	}// fim do construtor padrão da classe.

	/**
	 * Painel que irá conter as ComboBoxes para seleção da Empresa/Filial (Estabelecimento).
	 * 
	 * @return (JPanel)
	 */
	private JPanel createPanelEmpresaFilial() {
		JPanel panelUsuarioFilial = new JPanel(new GridBagLayout());

		// montagem do painel UsuarioEmpresaEstabelecimento

		// nome do usuário
		JLabel lblCdParceiro = new JLabel(this.strResources[0]);
		lblCdParceiro.setFont(new Font("Verdana", Font.BOLD, 13));
		lblCdParceiro.setLabelFor(txfCdParceiro);
		// Read-only display of the validated user id, filled in btnValidar_actionPerformed before
		// this card is shown.
		this.txfCdParceiro.setEnabled(false);
		this.txfCdParceiro.setPreferredSize(new Dimension(200, 30));

		// adicionando cod usuário
		panelUsuarioFilial.add(lblCdParceiro, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 1, 1));
		panelUsuarioFilial.add(this.txfCdParceiro, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		// campo empresa
		JLabel lblCdEmpresa = new JLabel(this.strResources[1]);
		lblCdEmpresa.setFont(new Font("Verdana", Font.BOLD, 13));
		lblCdEmpresa.setLabelFor(this.cbxCdEmpresa);
		// Width 0 leaves the width to GridBagConstraints.HORIZONTAL, so the combo stretches to the
		// column width set by txfCdParceiro.
		this.cbxCdEmpresa.setPreferredSize(new Dimension(0, 30));

		// adicionando cod da empresa
		panelUsuarioFilial.add(lblCdEmpresa, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 1, 1));
		panelUsuarioFilial.add(this.cbxCdEmpresa, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		// campo estabelecimento
		JLabel lblCdEstabelecimento = new JLabel(this.strResources[2]);
		lblCdEstabelecimento.setFont(new Font("Verdana", Font.BOLD, 13));
		lblCdEstabelecimento.setLabelFor(this.cbxCdEstabelecimento);
		this.cbxCdEstabelecimento.setPreferredSize(new Dimension(0, 30));

		// adicionando cod do estabelecimento, que é uma relação entre empresa e
		// filial.
		panelUsuarioFilial.add(lblCdEstabelecimento, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 1, 1));
		panelUsuarioFilial.add(this.cbxCdEstabelecimento, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		// botão para autenticar...
		JButton btnEntrar = new JButton(this.strResources[5]);
		btnEntrar.setFont(new Font("Verdana", Font.BOLD, 13));
		btnEntrar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// setando empresa e estabelecimento selecionado
				login.setEmpresa((Empresa) cbxCdEmpresa.getSelectedItem());
				login.setEstabelecimento((Estabelecimento) cbxCdEstabelecimento.getSelectedItem());

				markLoggedAndClose();
			}
		});

		// adicionando botão login
		panelUsuarioFilial.add(btnEntrar, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		return panelUsuarioFilial;
	}

	/**
	 * Listener do botão "Validar". Este método é invocado quando ocorre uma ação no botão validar. Este método
	 * verifica, por meio de ValidaLogin, se os dados informados pelo usuário são válidos.
	 * Em caso de sucesso, ele é autenticado.
	 * 
	 * @param ev
	 *            (ActionEvent) evento disparado pelo botão Validar.
	 */
	private void btnValidar_actionPerformed(ActionEvent ev) {

		// coletando o usuário e a senha...
		String idUsuario = txfUser.getText();
		String senha = new String(pfdSenha.getPassword());
		try {

			// A new ValidaLogin replaces any earlier one on each attempt. Its constructor signals
			// a failed check by throwing one of the exceptions caught below.
			this.login = new ValidaLogin(idUsuario, senha, this.tp_login);
			if (this.tp_login == WITH_EMPRESA_AND_FILIAL && login.hasSeveralFiliais()) {
				// Shows the second card, "UsuarioFilial", which exists only in
				// WITH_EMPRESA_AND_FILIAL mode, the mode this branch requires.
				this.cardManager.next(this.getContentPane());
				this.txfCdParceiro.setText(login.getUsuario().getId());

				// ----------- alimentando o combo de empresa ---------------
				HashMap empresa = new HashMap();// agrupa as empresas pelo id, sem repetição.
				for (Estabelecimento estabelecimento : this.login.getUsuario().getEstabelecimento()) {
					empresa.put(estabelecimento.getEmpresa().getIdEmpresa(), estabelecimento.getEmpresa());
				}
				// para verificar o(s) estabelecimento(s) associado(s) a uma empresa.
				this.cbxCdEmpresa.setModel(new DefaultComboBoxModel(empresa.values().toArray()));
				// A new listener is added on every successful validation. A repeated attempt
				// leaves earlier listeners registered as well.
				this.cbxCdEmpresa.addItemListener(new ItemListener() {
					public void itemStateChanged(ItemEvent e) {
						if (e.getStateChange() == ItemEvent.SELECTED) {
							comboFiliais(((Empresa) cbxCdEmpresa.getSelectedItem()).getIdEmpresa());
						}
					}
				});

				// carregando os dados do combo de estabelecimentos.
				cbxCdEmpresa.grabFocus();
				// Fills the establishment combo for the first selected company, because setModel
				// does not fire a SELECTED event for the initial item.
				this.comboFiliais(((Empresa) this.cbxCdEmpresa.getSelectedItem()).getIdEmpresa());

			} else if (this.tp_login == WITHOUT_EMPRESA_AND_FILIAL) {
				// In this mode no Empresa/Estabelecimento is chosen and markLoggedAndClose is not
				// called; success is reported through validado.
				this.dispose();
			} else if (!this.login.hasSeveralFiliais()) {
				// recuperando o estabelecimento.
				Estabelecimento estabelecimento = (Estabelecimento) this.login.getUsuario().getEstabelecimento().toArray()[0];
				// setando empresa e estabelecimento no objeto de login.
				login.setEmpresa(estabelecimento.getEmpresa());
				login.setEstabelecimento(estabelecimento);
				// marcando o usuário como logado e fechando o diálogo...
				this.markLoggedAndClose();
			}
			// Reached only if no exception was thrown, after any dispose above. Set on every
			// successful check, in either mode.
			this.validado = true;

		} catch (UsuarioNotFoundException e) {
			logger.warning(e.getMessage());
			JOptionPane.showMessageDialog(this, e.getMessage(), UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);

		} catch (SenhaInvalidaException e) {
			logger.warning(e.getMessage());
			JOptionPane.showMessageDialog(this, e.getMessage(), UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);

		} catch (SenhaVaziaException e) {
			logger.warning(e.getMessage());
			// An empty password is not treated as an error; it opens the password-creation dialog
			// instead, and the user must validate again afterwards.
			this.showDialogSenhas(idUsuario);

		} catch (FilialNotFoundException e) {
			logger.warning(e.getMessage());
			JOptionPane.showMessageDialog(this, e.getMessage(), UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Este método será utilizado para ser invocado quando as senhas ainda não
	 * existirem para o usuário. Caso não exista, o usuário irá cadastrar a senha. Este
	 * método irá criar um diálogo para o usuário criar a senha.
	 * 
	 * @param idUsuario
	 *            (String) nome do usuário que está tentando logar.
	 */
	private void showDialogSenhas(String idUsuario) {

		dlgCriarSenha = new JDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc9985"), true);
		dlgCriarSenha.getContentPane().setLayout(new BorderLayout());

		JPanel pnlInfo = new JPanel();
		JLabel lblInfo = new JLabel(JPFramePrincipal.getMessageBundle().getResString("msg.parc9982"));
		lblInfo.setFont(Util.DEFAULT_FONT);
		pnlInfo.add(lblInfo);

		// The Permissoes flags and class name are passed to AlteraSenhaMain; cancel only closes
		// this nested modal dialog, and the Login dialog stays open.
		AlteraSenhaMain pnlSenhas = new AlteraSenhaMain(new Permissoes(false, true, false, false, false), this.getClass().getName(), idUsuario) {
			// botão cancelar
			@Override
			public void btnCancelar_actionPerformed() {
				dlgCriarSenha.dispose();
			}
		};

		dlgCriarSenha.getContentPane().add(pnlInfo, BorderLayout.NORTH);
		dlgCriarSenha.getContentPane().add(pnlSenhas, BorderLayout.CENTER);
		// The dialog takes the panel's current size, so the panel must be sized before this call.
		dlgCriarSenha.setSize(pnlSenhas.getSize());
		dlgCriarSenha.setLocationRelativeTo(this);
		dlgCriarSenha.setVisible(true);
	}

	/**
	 * Este método é invocado quando o usuário digitou o usuário, a senha e ainda
	 * selecionou uma Empresa e um Estabelecimento (Filial) para efetuar o seu login.
	 * Ele marca o usuário como logado, registra o login no log e chama o método "dispose()" do JDialog.
	 */
	private void markLoggedAndClose() {
		// informando que o usuário conseguiu logar...
		logado = true;

		// Requires login, its Estabelecimento with EstabelecimentoPessoa and Pessoa, and its
		// Empresa to be set; a missing one throws here before dispose().
		logger.info("Usuário \"" + login.getUsuario().getId() + "\" logou no Estabelecimento \"" + this.login.getEstabelecimento().getEstabelecimentoPessoa().getPessoa().getDsFantasia() + "\" da Empresa \""
				+ this.login.getEmpresa().getNmEmpresa() + "\".");
		this.dispose();
	}

	/**
	 * Este método informa ao programa chamador se o usuário já tinha logado.
	 * 
	 * @return (boolean) true se já tinha logado, false caso contrário.
	 */
	public boolean isLogged() {
		// Which flag counts depends on the mode: validado for WITHOUT_EMPRESA_AND_FILIAL, logado
		// (set only by markLoggedAndClose) for WITH_EMPRESA_AND_FILIAL.
		return (this.tp_login == WITHOUT_EMPRESA_AND_FILIAL ? this.validado : this.logado);
	}

	/**
	 * Este método também informa ao programa chamador que o usuário já tinha logado. A diferença é que este método só será válido para
	 * o parametro WITHOUT_EMPRESA_AND_FILIAL.
	 * 
	 * @return (boolean) true se já tinha logado, false caso contrário.
	 */
	public boolean isValidado() {
		return this.validado;
	}

	/**
	 * Método para recuperar o objeto Login.
	 * 
	 * @return (ValidaLogin) objeto que armazena informações sobre o Usuário logado.
	 */
	public ValidaLogin getLogin() {
		// null until the first validation attempt reaches the ValidaLogin constructor
		// successfully.
		return this.login;
	}

	/***********************************************************************************************************************************
	 * Método para popular o Combo das Filiais (Estabelecimentos). Estes dados serão dinamicos conforme a focalizações do usuário no combo da Empresa.
	 * 
	 * @param cdEmpresa
	 *            (Integer)
	 ***********************************************************************************************************************************/
	private void comboFiliais(Integer cdEmpresa) {
		// Clears the previous company's establishments before building the list for cdEmpresa.
		this.cbxCdEstabelecimento.removeAllItems();

		ArrayList arrFiliais = new ArrayList();

		for (Estabelecimento estabelecimento : this.login.getUsuario().getEstabelecimento()) {
			// == on Integer compares references; the result depends on what getIdEmpresa()
			// returns.
			if (estabelecimento.getEmpresa().getIdEmpresa() == cdEmpresa)
				arrFiliais.add(estabelecimento);
		}
		// Replacing the model selects the first matching establishment, or nothing when the list
		// is empty.
		this.cbxCdEstabelecimento.setModel(new DefaultComboBoxModel(arrFiliais.toArray()));
	}
}// fim da classe.
