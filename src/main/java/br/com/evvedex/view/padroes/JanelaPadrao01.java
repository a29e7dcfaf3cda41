/*
 * Abstract Swing panel that gives standard windows a query tab with a table, a maintenance tab
 * holding the subclass's dataPanel, and a help tab, plus a navigation bar and optional search and
 * status bars. The constructors only store settings; the layout is built by jbInit when setControl
 * or setBinding is called, so a subclass must assign dataPanel, VARS_TAB, COLS_TYPE, ATTR_REL and
 * any header panel before that call. Insert, edit, save and cancel go through the navigation bar,
 * then switch tabs and enable or disable the header and link buttons. Selecting a record walks up
 * to the enclosing JPFramePrincipal and hands it the current row.
 */
package br.com.evvedex.view.padroes;

import br.com.evvedex.generic.controle.util.controls.GenericCON;
import br.com.evvedex.utilcomp.controls.JPStatusBar;
import br.com.evvedex.view.util.containers.JPPanelHelp;
import br.com.evvedex.view.util.containers.JPTabbedPane;
import br.com.evvedex.view.util.controls.JPNavigationBar;
import br.com.evvedex.view.util.controls.JPSearchBar;
import br.com.evvedex.view.util.controls.JPTable;
import br.com.evvedex.view.util.controls.Navigation;
import br.com.evvedex.view.util.controls.SwingBean;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class JanelaPadrao01 extends JPanel implements InterfaceNavigationStatus {

	protected JPanel dataPanel;
	/**
	 * Read only inside jbInit: VARS_TAB feeds the table and search bar, COLS_TYPE the search bar,
	 * ATTR_REL the navigation bar, so values set after setControl have no effect.
	 */
	protected String[] VARS_TAB = null, COLS_TYPE = null, ATTR_REL = null;
	
	private GenericCON control;
	private SwingBean swingBean;
	private JPNavigationBar navBar;
	private JToolBar pnlLinks;
	private JPanel pnlConsulta = new JPanel(new BorderLayout());
	private JPanel pnlCabecalho = null;
	private JPanel pnlBtnSelecionar = null;
	private JButton btnSelecionar = new JButton();
	private CardLayout cardTabelas = new CardLayout();
	private JPanel pnlTabelaCenter = new JPanel(cardTabelas);
	/**
	 * Index 0 is always the main table added by jbInit; getTable casts entries back to JTable.
	 */
	private ArrayList arrayTabelas = new ArrayList();
	private boolean isAddSortOnTable = true;
	private JPSearchBar searchBar = null;
	private JPStatusBar statusBar = null;
	private JPTable table;
	private JTable table2;
	private JPTabbedPane abas;
	private String origem = null;
	private Permissoes permissoes;

	private boolean isAddStatusBar, isAddSearchBar, isAbreInsercaoAposSalvar;
	/**
	 * Tab shown before F1 jumped to help; starts at 0, the query tab.
	 */
	private int ultAba = 0;

	public JanelaPadrao01(Permissoes permissoes, String origem) {
		this(permissoes, origem, true, true, true);
	}

	/**
	 * No components are created here; until setControl or setBinding runs, fields such as navBar
	 * and abas stay null.
	 */
	public JanelaPadrao01(Permissoes permissoes, String origem, boolean isAddStatusBar, boolean isAddSearchBar, boolean isAbreInsercaoAposSalvar) {
		super();
		this.origem = origem;
		this.permissoes = permissoes;
		this.isAddStatusBar = isAddStatusBar;
		this.isAddSearchBar = isAddSearchBar;
		this.isAbreInsercaoAposSalvar = isAbreInsercaoAposSalvar;
	}
	
	/**
	 * Builds the whole layout and runs once per setControl call; dataPanel must already be
	 * non-null, because it is added to the binding and disabled here.
	 */
	private void jbInit() {
		setLayout(new BorderLayout());
		
		// A binding passed through setBinding is reused; otherwise one is created from the
		// concrete subclass and the current control.
		if (swingBean == null)
			swingBean = new SwingBean(getClass(), getControl());
		
		swingBean.add(dataPanel);
		
		dataPanel.setEnabled(false);
		
		table = new JPTable(swingBean, VARS_TAB);
		JScrollPane scrTable = new JScrollPane(table);
		
		// A double click acts as a press of the select button; because setVisibleBtnSelect also
		// disables that button, a double click does nothing when the origin is MENU.
		table.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					btnSelecionar.doClick();
				}
			}
			public void mouseEntered(MouseEvent e) {}
			public void mouseExited(MouseEvent e) {}
			public void mousePressed(MouseEvent e) {}
			public void mouseReleased(MouseEvent e) {}
		});
		
		table.addSortOnTable(isAddSortOnTable);
		arrayTabelas.add(table);
		
		if (isAddSearchBar) {
			addSearchBar(VARS_TAB, COLS_TYPE, null);
		}
		// Six separate actions, one per navigation button; each KeysAction finds its button
		// through its "Botao" value, so that value must be set on every instance before it fires.
		navBar = new JPNavigationBar(swingBean, permissoes, new KeysAction(),
															new KeysAction(),
															new KeysAction(),
															new KeysAction(),
															new KeysAction(),
															new KeysAction());
		navBar.setAtributosRel(ATTR_REL);
		pnlTabelaCenter.add("first", scrTable);
		FlowLayout flowBtnSelecionar = new FlowLayout(FlowLayout.RIGHT);
		flowBtnSelecionar.setVgap(0);
		pnlBtnSelecionar = new JPanel(flowBtnSelecionar);
		pnlBtnSelecionar.add(btnSelecionar);
		btnSelecionar.setText(JPFramePrincipal.getResourceBundle().getResString("str.selecionar"));
		btnSelecionar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selecionarRegistro();
			}
		});
		
		JPanel pCentro = new JPanel();
		pCentro.setLayout(new BorderLayout());

		JPanel pNorte = new JPanel();
		pNorte.setLayout(new BorderLayout());
		
		// The header is only picked up here, so addPanelAdicionalNorte must be called before
		// setControl.
		if (pnlCabecalho != null) {
			pNorte.add(pnlCabecalho, BorderLayout.CENTER);
		}
		
		pnlConsulta.add(pnlTabelaCenter, BorderLayout.CENTER);
		pnlConsulta.add(pnlBtnSelecionar, BorderLayout.SOUTH);
		pCentro.add(pnlConsulta, BorderLayout.CENTER);

		JPanel pnlSul = new JPanel(new BorderLayout());
		pnlSul.add(navBar, BorderLayout.CENTER);
		
		if (isAddStatusBar) {
			statusBar = new JPStatusBar();  
			swingBean.add(statusBar); 
			pnlSul.add(statusBar, BorderLayout.SOUTH);
		}

		add(pNorte, BorderLayout.NORTH);
		add(pnlSul, BorderLayout.SOUTH);

		// origem must be non-null, since equals is called on it.
		if (origem.equals("MENU")) setVisibleBtnSelect(false);

		// Preselects the first row when the table already holds data, so the binding has a current
		// row.
		if (table.getRowCount() > 0)
			table.setRowSelectionInterval(0,0);
			
		abas = new JPTabbedPane(navBar);
		abas.addChangeListener(new ChangeListener() {
											public void stateChanged(ChangeEvent e) {
												// Query tab shows print and hides transaction
												// buttons; maintenance tab does the reverse and lets
												// the subclass show its main view; the help tab
												// (index 2) leaves the buttons as they were.
												if (abas.getSelectedIndex() == 0) {
													navBar.setHasPrintButton(true);
													navBar.setHasTransactionButtons(false);
												} else if (abas.getSelectedIndex() == 1) {
													navBar.setHasTransactionButtons(true);
													navBar.setHasPrintButton(false);
													showMainTab();
												}
											}
		});
		
		abas.addTab(JPFramePrincipal.getResourceBundle().getResString("str.consulta"), pCentro);
		abas.addTab(JPFramePrincipal.getResourceBundle().getResString("str.manutencao"), dataPanel);
		abas.addTab(JPFramePrincipal.getResourceBundle().getResString("str.ajuda"), null, new JPPanelHelp(getNmArqAjuda()), 
						JPFramePrincipal.getResourceBundle().getResString("str.ajuda")+" (F1)");
		add(abas, BorderLayout.CENTER);

		// F1 alterna entre a aba Ajuda e a última aba selecionada
		getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F1"), "fireDoHelp");
		// Toggle example: on tab 1, F1 stores 1 in ultAba and opens help; a second F1 returns to
		// tab 1.
		getActionMap().put("fireDoHelp",  new AbstractAction("fireDoHelp") {
			public void actionPerformed(ActionEvent evt) {
				if (abas.getSelectedIndex() == 2) { // Está aba Ajuda
					abas.setSelectedIndex(ultAba);
				} else {
					ultAba = abas.getSelectedIndex();
					abas.setSelectedIndex(2);
				}
			}
		});
		
	}

	/**
	 * The given binding is stored first so jbInit reuses it instead of building a new one.
	 */
	public void setBinding(SwingBean binding) {
		this.swingBean = binding;
		this.setControl(binding.getControl());
	}

	public void setControl(GenericCON control) {
		this.control = control;
		jbInit();
	}

	public GenericCON getControl() {
		return control;
	}
	
	/**
	 * Climbs the parent chain; if the panel is not inside a JPFramePrincipal nothing happens,
	 * otherwise the frame receives this class name, origem, a one-element array with the current
	 * row and the navigation bar's modify flag.
	 */
	protected void selecionarRegistro() {
		Container parent = getParent();
		while (parent != null && !(parent instanceof JPFramePrincipal)) {
			parent = parent.getParent();
		}
	
		if (parent != null) {
		    Object referencia[] = {swingBean.getCurrentRow()};
		    ((JPFramePrincipal)parent).trocaDados(getClass().getName(), origem, referencia, navBar.getModify());
		}
	}

	/**
	 * Returns false and shows a warning dialog when the binding has no current row; subclasses can
	 * call it before acting on a record.
	 */
	protected boolean temSelecionado() {
		if (getBinding().getCurrentRow() == null) {
			JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc893"), 
																										UIManager.get("OptionPane.titleText").toString(),
																										JOptionPane.WARNING_MESSAGE );
			return false;
		}
		return true;
	}
	
	/**
	 * BorderLayout keeps one component per region, so a later call replaces the previous search
	 * bar both in the field and on screen.
	 */
	protected void addSearchBar(String[] varsTab, String[] colsType, ArrayList whereClauseDefault) {
		searchBar = new JPSearchBar(swingBean, varsTab, colsType, whereClauseDefault);
		searchBar.setBorderPainted(false);
		searchBar.setBorder(BorderFactory.createEtchedBorder());
		pnlConsulta.add(searchBar, BorderLayout.NORTH);
	}
	
	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public void setVisibleBtnSelect(boolean status) {
		if (btnSelecionar != null) {
			btnSelecionar.setVisible(status);
			btnSelecionar.setEnabled(status);
		}
	}
	
	/**
	 * The select button is shown and enabled for any origin except MENU.
	 */
	public void setVisibleAsOrigem(String origem, Object[] vlrReferencia) {
		this.origem = origem;
		if (origem.equals("MENU")) {
			setVisibleBtnSelect(false);
		} else {
			setVisibleBtnSelect(true);
		}
	}
	
	/**
	 * Throws IndexOutOfBoundsException before jbInit has added the main table.
	 */
	protected JTable getTable() {
		return (JTable) arrayTabelas.get(0);
	}

	protected JTable getTable(int indiceTable) {
		return (JTable) arrayTabelas.get(indiceTable);
	}
	
	public JPSearchBar getSearchBar() {
		return searchBar;
	}
	
	public Navigation getNavigation() {
		return navBar;
	}

	public Permissoes getPermissoes() {
		return permissoes;
	}

	public SwingBean getBinding() { return swingBean; }
	
	/**
	* Método que adicione o cabeçalho no painel deste objeto.
	*
	*/
	public void addPanelAdicionalNorte(JPanel pnlCabecalho) {
		this.pnlCabecalho = pnlCabecalho;
	}
	
	/**
	* Método que adiciona seus Links na pane leste desta janela. Os links serão adicionados
	* de cima para baixo, na ordem de chamadas dos mesmos. 
	*/
	public void addBtnPanelLink(JButton btn) {
		// The vertical toolbar is created and placed on the east side only on the first call;
		// later buttons are appended below.
		if (pnlLinks == null) {
			pnlLinks = new JToolBar(JToolBar.VERTICAL);
			pnlLinks.setFloatable(false);
			add(pnlLinks, BorderLayout.EAST);
		}
		pnlLinks.add(btn);
	}
	
	/**
	 * Called with false when insert or edit begins and true after a successful save or any cancel,
	 * so header and links are locked while a record is being edited.
	 */
	protected void setStatusComponents(boolean state) {
		if (pnlCabecalho != null) 
			pnlCabecalho.setEnabled(state);
		if (pnlLinks != null) {
			for (int i=0; i<pnlLinks.getComponentCount(); i++) {
				pnlLinks.getComponent(i).setEnabled(state);
			}
		}
	}
	
	/**
	 * Drops references to the built components; after this, the navigation methods such as inserir
	 * would throw NullPointerException.
	 */
	public void releaseObjects() {
		searchBar = null;
		table = null;
		table2 = null;
		dataPanel = null;
		abas = null;
		navBar = null;
		statusBar = null;
		control = null;
		swingBean = null;
	}
	
	public String getNmArqAjuda() {
		return "hlp_dft_janelapadrao";
	}
	
	public abstract void showMainTab();

	/**
	 * Selecting tab 1 fires the change listener, which calls showMainTab; when tab 1 is already
	 * selected it is called directly, so it runs once either way.
	 */
	public void inserir() {
		if (navBar.inserir()) {
			if (abas.getSelectedIndex() != 1) {
				abas.setSelectedIndex(1);
			} else {
				showMainTab();
			}
			setStatusComponents(false);
		}
	}
	
	public void salvar() {
		// Components are unlocked only when the save succeeds; a failed save keeps the edit state.
		if (navBar.salvar()) {
			setStatusComponents(true);
		}
	}

	/**
	 * Unlike salvar, components are unlocked whatever cancelar returns.
	 */
	public void cancelar() {
		navBar.cancelar(); 
		setStatusComponents(true);
	}

	public void deletar() {
		navBar.deletar();
	}

	public void imprimir() {
		navBar.imprimir();
	}

	public void editar() {
		if (navBar.editar()) {
			if (abas.getSelectedIndex() != 1) {
				abas.setSelectedIndex(1);
			} else {
				showMainTab();
			}
			setStatusComponents(false);
		}
	}

	/**
	 * Reloads all rows from the database only when the caller reports a change.
	 */
	public void refreshScreen(String originadoPor, boolean alterado, Object[] selecionado) {
		// The screen refreshes only when something changed.
		if (alterado) swingBean.refresh(SwingBean.REFRESH_WITH_DB_ALL_ROWS);
	}

	// Classe que espera pela ação do usuário com a tecla de atalho
	class KeysAction extends AbstractAction {
		/**
		 * Acts only when the bound button is enabled, visible and part of the navigation bar; it
		 * is matched by identity against each bar button and the matching window method runs, so a
		 * button that matches none does nothing.
		 */
		public void actionPerformed(ActionEvent e) {
			if (((JButton) getValue("Botao")).isEnabled() && ((JButton) getValue("Botao")).isVisible()) {
				if (navBar.getComponentIndex((JButton) getValue("Botao")) != -1) {
					if (getValue("Botao") == navBar.getButton(JPNavigationBar.INSERT))
						inserir();
					else if (getValue("Botao") == navBar.getButton(JPNavigationBar.UPDATE))
						editar();
					else if (getValue("Botao") == navBar.getButton(JPNavigationBar.ROLLBACK))
						cancelar();
					else if (getValue("Botao") == navBar.getButton(JPNavigationBar.COMMIT))
						salvar();
					else if (getValue("Botao") == navBar.getButton(JPNavigationBar.DELETE))
						deletar();
					else if (getValue("Botao") == navBar.getButton(JPNavigationBar.PRINT))
						imprimir();
				}
			}
		}
	}
	
}
