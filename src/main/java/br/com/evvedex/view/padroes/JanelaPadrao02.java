/*
 * Abstract Swing panel for browsing and maintaining records: a subclass fills VARS_TAB, COLS_TYPE
 * and ATTR_REL, then calls setControl or setBinding, which runs jbInit to build the layout. The
 * layout holds one or more JPTable cards, an optional search bar, a help button bound to F1, a
 * navigation bar and an optional status bar. The navigation bar's six KeysAction objects route
 * back to inserir, editar, cancelar, salvar, deletar and imprimir. setStatusComponents switches
 * between browse mode, where the table is usable, and edit mode, where the data panel is shown and
 * the surrounding controls are locked. Selecting a record, by button or double-click, hands the
 * current row to the enclosing JPFramePrincipal.
 */
package br.com.evvedex.view.padroes;

import br.com.evvedex.generic.controle.util.controls.GenericCON;
import br.com.evvedex.utilcomp.controls.JPStatusBar;
import br.com.evvedex.view.imagens.Imagens;
import br.com.evvedex.view.util.containers.JPDialogHelp;
import br.com.evvedex.view.util.controls.JPNavigationBar;
import br.com.evvedex.view.util.controls.JPSearchBar;
import br.com.evvedex.view.util.controls.JPTable;
import br.com.evvedex.view.util.controls.Navigation;
import br.com.evvedex.view.util.controls.SwingBean;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public abstract class JanelaPadrao02 extends JPanel implements InterfaceNavigationStatus {

	/**
	 * Registered with swingBean in jbInit and kept hidden until inserir or editar switches the
	 * screen to edit mode.
	 */
	protected JPanel dataPanel = new JPanel();

	/**
	 * These three arrays must be assigned before setControl runs, because jbInit passes them to
	 * addTable, addSearchBar and navBar.setAtributosRel.
	 */
	protected String[] VARS_TAB = null;
	protected String[] COLS_TYPE = null;
	protected String[] ATTR_REL = null;

	private GenericCON control;

	private SwingBean swingBean;

	private JPNavigationBar navBar;

	/**
	 * The help button is added first, so it sits at index 0; setStatusComponents starts at index 1
	 * and so never disables it.
	 */
	private JToolBar pnlLinks = new JToolBar(SwingConstants.VERTICAL);

	private JPanel pnlConsMan = new JPanel(new BorderLayout());
	private JPanel pNorte = new JPanel(new BorderLayout());
	private JPanel pnlCabecalho = null;

	private JPanel pnlCardDataPanelBtnSel = new JPanel();

	private JPanel pnlBtnSelecionar = null;
	private JButton btnSelecionar = new JButton();

	private CardLayout cardTabelas = new CardLayout();

	private JPanel pnlTabelaCenter = new JPanel(cardTabelas);

	private ArrayList<JPTable> arrayTabelas = new ArrayList<JPTable>();
	/**
	 * Index into arrayTabelas of the table card currently shown; F7 advances it and wraps it back
	 * to 0.
	 */
	private int posicaoAtual = 0;

	private JToolBar pnlTrocarTabelas = null;
	private JPSearchBar searchBar = null;
	private JPStatusBar statusBar = null;

	private String origem = null;

	private Permissoes permissoes;

	private boolean isAddStatusBar;

	private boolean isAddSearchBar;

	private boolean isAbreInsercaoAposSalvar;

	private boolean isAddSortOnTable;

	/**
	 * Construtor.
	 * 
	 * @param permissoes
	 *            - Permissões de acesso
	 * @param origem
	 *            - Origem da chamada
	 * @param isAddStatusBar
	 *            - atributo booleano informando a criação ou não da Status
	 *            Bar.
	 * @param isAddSearchBar
	 *            - atributo booleano informando a criação ou não da Search
	 *            Bar.
	 * @param isAbreInsercaoAposSalvar
	 *            - atributo booleano informando se após uma inserção devo
	 *            disparar imediatamente uma nova inserção.
	 * @param isAddSortOnTable
	 *            - atributo booleano informando se a tabela permite ordenação.
	 */
	public JanelaPadrao02(Permissoes permissoes, String origem, boolean isAddStatusBar, boolean isAddSearchBar,
			boolean isAbreInsercaoAposSalvar, boolean isAddSortOnTable) {

		this.origem = origem;
		this.permissoes = permissoes;
		this.isAddStatusBar = isAddStatusBar;
		this.isAddSearchBar = isAddSearchBar;
		this.isAbreInsercaoAposSalvar = isAbreInsercaoAposSalvar;
		this.isAddSortOnTable = isAddSortOnTable;

	}

	/**
	 * Construtor.
	 * 
	 * @param permissoes
	 *            - Permissões de acesso
	 * @param origem
	 *            - Origem da chamada
	 */
	public JanelaPadrao02(Permissoes permissoes, String origem) {
		// Every optional feature is switched on: status bar, search bar, a new insert after
		// saving, and sorting.
		this(permissoes, origem, true, true, true, true);
	}

	/**
	 * Runs on every setControl call and depends on control, the three arrays and origem already
	 * being set.
	 */
	private void jbInit() {

		this.setLayout(new BorderLayout());

		// A bean supplied through setBinding is kept; otherwise one is built from this subclass
		// and the control.
		if (swingBean == null) {
			swingBean = new SwingBean(this.getClass(), getControl());
		}

		swingBean.add(dataPanel);

		addTable(VARS_TAB);

		if (this.isAddSearchBar) {
			addSearchBar(VARS_TAB, COLS_TYPE, null);
		}

		// Each KeysAction finds out which button it serves through its "Botao" value, so the same
		// class can back all six actions.
		navBar = new JPNavigationBar(swingBean, permissoes, new KeysAction(), new KeysAction(), new KeysAction(),
				new KeysAction(), new KeysAction(), new KeysAction());
		navBar.setAtributosRel(ATTR_REL);

		pnlBtnSelecionar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBtnSelecionar.add(btnSelecionar);
		btnSelecionar.setText(JPFramePrincipal.getResourceBundle().getResString("str.selecionar"));

		pnlCardDataPanelBtnSel.setLayout(new BorderLayout());

		pnlCardDataPanelBtnSel.add(pnlBtnSelecionar, BorderLayout.EAST);
		pnlCardDataPanelBtnSel.add(dataPanel, BorderLayout.CENTER);

		// Stays hidden while browsing; setStatusComponents(false) shows it.
		dataPanel.setVisible(false);

		btnSelecionar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {

				selecionarRegistro();

			}
		});

		final JPanel pCentro = new JPanel();
		pCentro.setLayout(new BorderLayout());
		String strAjuda = JPFramePrincipal.getResourceBundle().getResString("str.ajuda");

		pnlLinks.setFloatable(false);
		pnlLinks.setBackground(Color.WHITE);

		Action fireDoHelp = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {

				JPDialogHelp dlgAjuda = new JPDialogHelp(
						JPFramePrincipal.getLastFromArrDialogs(),
						strAjuda + " - " + UIManager.get("OptionPane.titleText").toString(), true, getNmArqAjuda());

				dlgAjuda.setVisible(true);
			}
		};

		final JButton btnAjuda = new JButton();

		// WHEN_IN_FOCUSED_WINDOW makes F1 work from any focused child, not only from this panel.
		this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F1"), "fireDoHelp");
		this.getActionMap().put("fireDoHelp", fireDoHelp);

		btnAjuda.setAction(fireDoHelp);

		btnAjuda.setIcon(Imagens.IMG_AJUDA);

		btnAjuda.setToolTipText(strAjuda + " (F1)");

		pnlLinks.add(btnAjuda);

		pCentro.add(pnlLinks, BorderLayout.EAST);

		pnlConsMan.add(pnlTabelaCenter, BorderLayout.CENTER);
		pnlConsMan.add(pnlCardDataPanelBtnSel, BorderLayout.SOUTH);

		pCentro.add(pnlConsMan, BorderLayout.CENTER);

		JPanel pnlSul = new JPanel(new BorderLayout());
		pnlSul.add(navBar, BorderLayout.CENTER);

		if (this.isAddStatusBar) {
			statusBar = new JPStatusBar();
			swingBean.add(statusBar);
			pnlSul.add(statusBar, BorderLayout.SOUTH);
		}

		this.add(pNorte, BorderLayout.NORTH);
		this.add(pCentro, BorderLayout.CENTER);
		this.add(pnlSul, BorderLayout.SOUTH);

		// origem must not be null here, since equals is called on it; the select button is shown
		// for every origin except "MENU".
		setVisibleBtnSelect(!this.origem.equals("MENU"));

	}

	/**
	 * The bean is stored before setControl so that jbInit reuses it instead of creating a new one.
	 */
	public void setBinding(SwingBean binding) {
		this.swingBean = binding;

		setControl(binding.getControl());
	}

	public void setControl(GenericCON control) {
		this.control = control;

		jbInit();
	}

	public GenericCON getControl() {
		return control;
	}

	protected void selecionarRegistro() {

		// Climbs the container chain to the main frame; when the panel is not inside one, nothing
		// is selected.
		Container parent = this.getParent();

		while (parent != null && !(parent instanceof JPFramePrincipal)) {
			parent = parent.getParent();
		}

		if (parent != null) {
			// The current row is wrapped in a one-element array, together with the class name,
			// origem and the modify flag from the navigation bar.
			Object[] referencia = { swingBean.getCurrentRow() };

			((JPFramePrincipal) parent).trocaDados(this.getClass().getName(), origem, referencia, navBar.getModify());
		}

	}

	public void addTable(String[] vars_table) {

		JPTable table = new JPTable(swingBean, vars_table) {

			// A full refresh of one table also refreshes every other table with UPDATE_EXCLUSIVA,
			// so the tables stay in step without triggering each other in a loop.
			@Override
			public void refreshTable(int tipoAtualizacao) {
				super.refreshTable(tipoAtualizacao);

				// após salvar (2), as demais tabelas são atualizadas (3)
				if (tipoAtualizacao == JPTable.UPDATE_GERAL) {

					if (arrayTabelas.size() > 1) {
						for (JPTable tb : arrayTabelas) {
							if (tb != this) {
								tb.refreshTable(JPTable.UPDATE_EXCLUSIVA);
							}
						}
					}
				}
			}
		};

		table.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent e) {

				// doClick does nothing while the button is disabled, so on a "MENU" screen a
				// double-click selects nothing.
				if (e.getClickCount() == 2) {
					btnSelecionar.doClick();
				}
			}

			@Override
			public void mouseEntered(MouseEvent e) {

			}

			@Override
			public void mouseExited(MouseEvent e) {

			}

			@Override
			public void mousePressed(MouseEvent e) {

			}

			@Override
			public void mouseReleased(MouseEvent e) {

			}

		});

		table.addSortOnTable(isAddSortOnTable);

		// Every card uses the name "first", so switching relies on cardTabelas.next following the
		// order of addition, which is the same order as arrayTabelas.
		pnlTabelaCenter.add("first", new JScrollPane(table));

		arrayTabelas.add(table);

		// The first row is preselected only when the table already has data.
		if (table.getRowCount() > 0) {
			table.setRowSelectionInterval(0, 0);
		}

		// The F7 toggle is created once, when the second table arrives; a single-table screen has
		// none, and a third table reuses the existing toggle.
		if (arrayTabelas.size() == 2) {

			// alterna entre as tabelas (F7) mantendo a posição da rolagem vertical
			Action trocaTable = new AbstractAction() {
				public void actionPerformed(ActionEvent e) {

					// Switching is refused while the navigation bar reports a true status.
					if (getNavigation().getStatus()) {
						return;
					}

					// Finds the scroll pane of the visible table to read its vertical offset
					// before the switch.
					Container parentAtual = getTable(posicaoAtual).getParent();

					while (parentAtual != null && !(parentAtual instanceof JScrollPane)) {
						parentAtual = parentAtual.getParent();
					}

					int incScroll = 0;

					if (parentAtual != null) {
						incScroll = ((JScrollPane) parentAtual).getVerticalScrollBar().getValue();
					}

					// With two tables, 0 becomes 1, and 1 becomes 2, which wraps back to 0.
					posicaoAtual++;

					if (posicaoAtual == arrayTabelas.size()) {
						posicaoAtual = 0;
					}

					cardTabelas.next(pnlTabelaCenter);

					getTable(posicaoAtual).grabFocus();

					parentAtual = getTable(posicaoAtual).getParent();
					while (parentAtual != null && !(parentAtual instanceof JScrollPane)) {
						parentAtual = parentAtual.getParent();
					}

					// The same scroll offset is applied to the newly shown table, so its view
					// starts at the same height as the previous one.
					if (parentAtual != null) {
						((JScrollPane) parentAtual).getVerticalScrollBar().setValue(incScroll);
					}
				}
			};

			// F7 works wherever focus is inside the window.
			registerKeyboardAction(trocaTable, KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
			// A borderless toolbar holding the F7 button, placed west of the data panel area.
			pnlTrocarTabelas = new JToolBar();
			pnlTrocarTabelas.setBorder(null);
			pnlTrocarTabelas.setBorderPainted(false);
			pnlTrocarTabelas.setFloatable(false);
			pnlTrocarTabelas.setLayout(new BorderLayout());

			String strVisualizaDados = JPFramePrincipal.getResourceBundle().getResString("str.visualizarmaisdados")
					+ " (F7) ";

			JButton btnVisualizarF = new JButton();

			btnVisualizarF.setAction(trocaTable);
			btnVisualizarF.setPreferredSize(new Dimension(35, 25));

			btnVisualizarF.setText("F7");
			btnVisualizarF.setBorderPainted(false);
			btnVisualizarF.setBorder(null);
			btnVisualizarF.setForeground(Color.blue);

			btnVisualizarF.setToolTipText(strVisualizaDados);

			pnlTrocarTabelas.add(btnVisualizarF);
			pnlCardDataPanelBtnSel.add(pnlTrocarTabelas, BorderLayout.WEST);
		}

	}

	/**
	 * getBinding must already return the bean, which is why jbInit calls this only after swingBean
	 * is set.
	 */
	protected void addSearchBar(String[] varsTab, String[] colsType, ArrayList whereClauseDefault) {

		searchBar = new JPSearchBar(getBinding(), varsTab, colsType, whereClauseDefault);
		searchBar.setBorderPainted(false);
		searchBar.setBorder(BorderFactory.createEtchedBorder());
		pnlConsMan.add(searchBar, BorderLayout.NORTH);

	}

	public String getOrigem() {
		return origem;
	}

	/**
	 * Altera a origem do JPanel.
	 * 
	 * @param origem
	 */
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
	 * Same visibility rule as jbInit, but origem is replaced first; vlrReferencia is not read.
	 */
	public void setVisibleAsOrigem(String origem, Object[] vlrReferencia) {

		this.origem = origem;

		if (origem.equals("MENU")) {
			setVisibleBtnSelect(false);
		} else {
			setVisibleBtnSelect(true);
		}
	}

	protected JTable getTable() {
		return getTable(0);
	}

	/**
	 * Throws IndexOutOfBoundsException for an index without a table.
	 */
	protected JTable getTable(int indiceTable) {
		return arrayTabelas.get(indiceTable);
	}

	public JPSearchBar getSearchBar() {
		return searchBar;
	}

	public Navigation getNavigation() {
		return navBar;
	}

	public Permissoes getPermissoes() {
		return this.permissoes;

	}

	public void addPanelAdicionalNorte(JPanel pnlCabecalho) {
		this.pnlCabecalho = pnlCabecalho;

		if (pnlCabecalho != null) {
			pNorte.add(pnlCabecalho, BorderLayout.CENTER);
		}
	}

	public void addBtnPanelLink(JButton btn) {
		pnlLinks.add(btn);
	}

	/**
	 * The totals panel goes north of the data panel area, above the select button and the F7 bar.
	 */
	public void addPainelTotalizador(JPanel pnlTotalizador) {
		pnlCardDataPanelBtnSel.add(pnlTotalizador, BorderLayout.NORTH);
	}

	/**
	 * false enters edit mode, locking the header panel, the links, the search button and the table
	 * and showing dataPanel; true restores browse mode.
	 */
	protected void setStatusComponents(boolean state) {

		if (pnlCabecalho != null) {
			pnlCabecalho.setEnabled(state);
		}

		for (int i = 1; i < pnlLinks.getComponentCount(); i++) {
			pnlLinks.getComponent(i).setEnabled(state);
		}

		if (searchBar != null) {
			searchBar.getBtnPesquisar().setEnabled(state);
		}

		getTable(posicaoAtual).setEnabled(state);

		// Both branches do the same thing: dataPanel is always the opposite of state, while the
		// select and F7 bars follow state.
		if (dataPanel != null) {
			if (state) {
				dataPanel.setVisible(!state);
				pnlBtnSelecionar.setVisible(state);

				if (pnlTrocarTabelas != null) {
					pnlTrocarTabelas.setVisible(state);
				}
			} else {
				dataPanel.setVisible(!state);
				pnlBtnSelecionar.setVisible(state);

				if (pnlTrocarTabelas != null) {
					pnlTrocarTabelas.setVisible(state);
				}
			}
		} else {
			dataPanel.setVisible(!state);

			this.revalidate();
		}

		// Disabling the header also blocks sorting by clicking a column while editing.
		getTable(posicaoAtual).getTableHeader().setEnabled(state);

	}

	public SwingBean getBinding() {
		return swingBean;
	}

	/**
	 * Afterwards navBar, swingBean and arrayTabelas are null, so any further navigation, save or
	 * table call would fail.
	 */
	public void releaseObjects() {
		// realiza liberação de memória
		searchBar = null;
		arrayTabelas.removeAll(arrayTabelas);
		arrayTabelas = null;
		dataPanel = null;
		navBar = null;
		statusBar = null;
		control = null;
		swingBean = null;
	}

	/**
	 * Retorna o nome do arquivo de ajuda padrão
	 * 
	 * @return String nmArqAjuda
	 */
	public String getNmArqAjuda() {
		// Subclasses override this to point F1 at their own help file.
		return "hlp_dft_" + "janelapadrao02";
	}

	public void inserir() {
		if (navBar.inserir()) {
			// When salvar chains straight into a new insert, the flag is false: the screen is
			// already in edit mode, so the lock is skipped once and the flag is reset to true.
			if (desabilitarComponentes) {
				setStatusComponents(false);
			} else {
				desabilitarComponentes = true;
			}
		}
	}

	private boolean desabilitarComponentes = true;

	/**
	 * isEdit is read before the save, so the branch reflects the mode the save started in.
	 */
	public boolean salvar() {
		boolean edit = navBar.isEdit();
		if (navBar.salvar()) {
			// Example: saving a new record with isAbreInsercaoAposSalvar true clears the flag and
			// calls inserir, leaving the screen in edit mode for the next record; saving an edit
			// returns to browse mode.
			if (!edit && this.isAbreInsercaoAposSalvar) {
				desabilitarComponentes = false;
				inserir();
				return true;
			} else {
				setStatusComponents(true);
				getTable(posicaoAtual).grabFocus();
				return true;
			}
		}
		return false;
	}

	/**
	 * The navigation bar rolls back first, then the screen returns to browse mode and focus goes
	 * back to the visible table.
	 */
	public void cancelar() {
		navBar.cancelar();
		setStatusComponents(true);
		getTable(posicaoAtual).grabFocus();
	}

	public void deletar() {
		navBar.deletar();
	}

	public void imprimir() {
		navBar.imprimir();
	}

	public void editar() {
		// Edit mode is entered only when the navigation bar accepts the edit.
		if (navBar.editar()) {
			setStatusComponents(false);
		}
	}

	/**
	 * Reloads every row from the database only when the caller reports a change; originadoPor and
	 * selecionado are not read.
	 */
	public void refreshScreen(String originadoPor, boolean alterado, Object[] selecionado) {
		if (alterado) {
			swingBean.refresh(SwingBean.REFRESH_WITH_DB_ALL_ROWS);
		}
	}

	class KeysAction extends AbstractAction {

		public void actionPerformed(ActionEvent e) {
			// The action runs only when its button is enabled, visible and present on this
			// navigation bar, so shortcuts cannot bypass a hidden or disabled button.
			if (((JButton) getValue("Botao")).isEnabled()
					&& ((JButton) getValue("Botao")).isVisible()
					&& navBar.getComponentIndex((JButton) getValue("Botao")) != -1) {

				// índices dos botões da barra de navegação
				if (getValue("Botao") == navBar.getButton(JPNavigationBar.INSERT)) {
					inserir();
				} else if (getValue("Botao") == navBar.getButton(JPNavigationBar.UPDATE)) {
					editar();

				} else if (getValue("Botao") == navBar.getButton(JPNavigationBar.ROLLBACK)) {
					cancelar();
				} else if (getValue("Botao") == navBar.getButton(JPNavigationBar.COMMIT)) {
					salvar();
				} else if (getValue("Botao") == navBar.getButton(JPNavigationBar.DELETE)) {
					deletar();
				} else if (getValue("Botao") == navBar.getButton(JPNavigationBar.PRINT)) {
					imprimir();
				}

			}

		}

	}

}
