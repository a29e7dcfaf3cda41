package br.com.evvedex.view.util.controls;

import br.com.evvedex.util.ParseDate;
import br.com.evvedex.util.ParseNumber;
import br.com.evvedex.util.TransformString;
import br.com.evvedex.view.imagens.Imagens;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.containers.JPDialogHelp;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

/**
 * Search bar that turns the typed text into Hibernate criteria for the selected column, runs the
 * query through the SwingBean and reports the result. Entries in columns and colsType are matched
 * by the combo box index, so both arrays must have the same length and order.
 */
public class JPSearchBar extends JPanel {


	//Relacionados ao objeto SwingBean
    private SwingBean swingBean = null;

	//Pesquisar DB
    private Object[] columns = null;
	private String[] colsType = null;
	private JComboBox cPesquisar = null;
	private JTextField tPesquisar = new JTextField();
	private JButton bPesquisar = new JButton();
	private JButton bAjuda = new JButton();
	private JCheckBox ckxManter = new JCheckBox();

	//Componentes
	private JPanel pnlComponents = new JPanel();
	private GridBagLayout layoutGrid = new GridBagLayout();

	//Recebe whereDefault
	private ArrayList whereClauseDefault = null;

	//Array que sera usado para filtro de pesquisa
	private ArrayList criterionsMantidos = new ArrayList();

	//MaxFetchSize
	//Usado para definir o n. max de regsitros para fetch da Criteria
	private int maxFetchSize = 100;

	//Logger
	private Logger logger = Logger.getLogger("br.com.evvedex.view.util.controls");

	/**
	 * Construtor
	 * @param swingBean SwingBean
	 * @param columns String[]
	 * @param colsType String[]
	 */
	public JPSearchBar(SwingBean swingBean, String[] columns, String[] colsType) {

		//Usa o outro construtor
		this(swingBean, columns, colsType, null);

	}

	/**
	 * Construtor
	 * @param swingBean SwingBean
	 * @param columns String[]
	 * @param colsType String[]
	 * @param whereClauseDefault ArrayList
	 */
	public JPSearchBar(SwingBean swingBean, String[] columns, String[] colsType, ArrayList whereClauseDefault) {

		//Store params
		this.swingBean = swingBean;
		this.columns = columns;
		this.colsType = colsType;
		this.whereClauseDefault = whereClauseDefault;

		//Init
		jbInit();

	}

	/**
	 * Inicializa o pannel
	 */
	public void jbInit() {

		//Cria tableHeader
		String[] tableHeader = swingBean.getControl().getResourceBundle().getResObject(columns);

		//String pesquisar
		String strPesquisa = JPFramePrincipal.getResourceBundle().getResString("str.pesquisar");

		//FlowLayout
		this.setLayout(new FlowLayout(FlowLayout.LEFT));

		//Define os Layouts utilizados
		pnlComponents.setLayout(layoutGrid);

		//Define Border do Panel
		pnlComponents.setBorder(BorderFactory.createTitledBorder
		                        (BorderFactory.createEtchedBorder()));

		//Verifica quais colunas sao do tipo CHAR
		for (int i = 0; colsType != null && i < colsType.length; i++)
			if (colsType[i].equals("CHAR"))
				tableHeader[i] = " ! " + tableHeader[i];

		//Componentes
		cPesquisar = new JComboBox(tableHeader);
		// Needs at least two columns, otherwise JComboBox rejects index 1 with an
		// IllegalArgumentException.
		cPesquisar.setSelectedIndex(1);
		tPesquisar.setPreferredSize(new Dimension(185, 25));
		tPesquisar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bPesquisar.doClick();
				// Putting the caret back at 0 makes the next letter or digit typed replace the
				// whole previous search (see keyPressed).
				tPesquisar.setCaretPosition(0);
			}
		});
		tPesquisar.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent ev) {
				// Typing a letter or digit with the caret at the start clears the field first, so
				// a new search does not get appended to the old text.
				if (tPesquisar.getCaretPosition() == 0 &&
				        (Character.isDigit(ev.getKeyChar()) ||
				         Character.isLetter(ev.getKeyChar())))
					tPesquisar.setText("");
			}
			public void keyReleased(KeyEvent ev) {
			}
			public void keyTyped(KeyEvent ev) {
				// Quote characters are swallowed and never reach the field, so no clause can
				// contain them.
				if (ev.getKeyChar() == '\'' || ev.getKeyChar() == '\"')
					ev.consume();
			}
		});
		bPesquisar.setText(strPesquisa);
		bPesquisar.setToolTipText(strPesquisa);
		bPesquisar.setPreferredSize(new Dimension(120, 25));
		bPesquisar.setIcon(Imagens.IMG_FIND);
		bPesquisar.setFocusTraversalKeysEnabled(false);
		bPesquisar.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				bPesquisar_actionPerformed();
			}
		});
		bAjuda.setIcon(Imagens.IMG_HELP03);
		bAjuda.setToolTipText(JPFramePrincipal.getResourceBundle().getResString("str.ajuda"));
		bAjuda.setMargin(new Insets(0, 0, 0, 0));
		bAjuda.setBorderPainted(false);
		bAjuda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bAjuda_actionPerformed();
			}
		});
		ckxManter.setText(JPFramePrincipal.getResourceBundle().getResString("str.ManterDados"));

		//Insere componentes no Panel via GridBagLayout
		pnlComponents.add(cPesquisar, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
		                  , GridBagConstraints.WEST, -1, new Insets(1, 0, 0, 2), 1, 1));
		pnlComponents.add(tPesquisar, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
		                  , GridBagConstraints.WEST, -1, new Insets(1, 0, 0, 2), 1, 1));
		pnlComponents.add(bPesquisar, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
		                  , GridBagConstraints.WEST, -1, new Insets(1, 0, 0, 2), 1, 1));
		pnlComponents.add(bAjuda, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
		                  , GridBagConstraints.WEST, -1, new Insets(1, 0, 0, 2), 1, 1));
		pnlComponents.add(ckxManter, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0
		                  , GridBagConstraints.WEST, -1, new Insets(1, 0, 0, 2), 1, 1));

		//Adciona o panel
		this.add(pnlComponents);

	}

	/**
	 * Usa para definir whereClauseDefault
	 * @param whereClauseDefault ArrayList
	 */
	public void setWhereClauseDefault(ArrayList whereClauseDefault) {
		this.whereClauseDefault = whereClauseDefault;
	}

	/**
	 * Executa uma nova busca
	 * @param campo int
	 * @param valor String
	 */
	public void newSearch(int campo, String valor) {
		//Selecina item, passa a string
		//tPesquisar e emula bPesquisar
		cPesquisar.setSelectedIndex(campo);
		tPesquisar.setText(valor);
		// Goes through the same path as a click, including the "Manter" handling. campo is an
		// index into columns and must be within the combo range.
		bPesquisar.doClick();
	}

	/**
	 * Adciona um filtro a descricao
	 */
	private void addSearchDescription() {
		// The pair is column label and search text, as shown after the leading-separator cleanup
		// and the rebuild.
		String[] pesquisa = new String[2];
		pesquisa[0] = cPesquisar.getSelectedItem().toString();
		pesquisa[1] = tPesquisar.getText();
		swingBean.addFilterDescription(pesquisa);
	}

	/**
	 * Action do bPesquisar
	 */
	private void bPesquisar_actionPerformed() {

		//Criterios montados nesta pesquisa
		ArrayList criterions = new ArrayList();

		//Define o nome da classe default e pega a chave de pesquisa
		String associationPath = "this";
		// A dotted column selects an association. For "Cliente.nome" the path becomes "cliente"
		// and the field "nome". For "Pedido.Cliente.nome" it becomes "pedido.Cliente" and "nome".
		// Only the first letter is lowercased, and the field is what follows the last dot.
		String campo = (String)columns[cPesquisar.getSelectedIndex()];
		int lastIndexPonto = campo.lastIndexOf(".");
		if (lastIndexPonto != -1) {
			associationPath = campo.substring(1, lastIndexPonto);
			associationPath = campo.substring(0, 1).toLowerCase() + associationPath;
			campo = campo.substring(lastIndexPonto + 1);
		}

		//Pega o tipo de dados da coluna
		//Pode ser: STR, DAT, INT, LONG, DEC
		String tpdado = null;
		// Without types every clause is treated as text (ilike or string between).
		if (colsType != null)
			tpdado = colsType[cPesquisar.getSelectedIndex()];

		//Pega a chave de pesquisa
		String chavePesquisa = tPesquisar.getText();
		int chaveTamanho = chavePesquisa.length();

		//Remove separadores(;) e traços(-) do início
		int indSeparator, indBetween;
		indBetween = chavePesquisa.indexOf("-");
		indSeparator = chavePesquisa.indexOf(";");

		//Clausulas separadas por ;
		Object[] arrClausulas = null;

		// An empty field clears the kept criteria and the filter description, then still runs the
		// query with only the default where clause.
		if (chaveTamanho != 0) {

			//Trata separadores no inicio da string
			while (indSeparator == 0 || indBetween == 0) {
				// Strips any run of leading ';' and '-'. For example ";-;abc" becomes "abc". An
				// input made only of separators ends up empty and leaves no clauses.
				chavePesquisa = chavePesquisa.substring(1, chaveTamanho);
				chaveTamanho = chavePesquisa.length();
				indSeparator = chavePesquisa.indexOf(";");
				indBetween = chavePesquisa.indexOf("-");
			}

			//Atualiza o campo sem os separadores iniciais
			tPesquisar.setText(chavePesquisa);

			//Separa clausulas da String
			arrClausulas = new TransformString().getVectorTokens(chavePesquisa, ";", false);

			String param;
			int lastBetween = -1;

			//Percorre as clausulas
			for (int j = 0; j < arrClausulas.length; j++) {

				//Acessa elemento do vetor
				param = arrClausulas[j].toString();

				//Remove os traços do inicio e do fim
				indBetween = param.indexOf("-");
				// Trims dashes at both ends of a clause. For example "-10-" becomes "10". A clause
				// made only of dashes becomes empty and is skipped. A dash left in the middle
				// marks a range.
				while (indBetween == 0 || param.endsWith("-")) {
					//Somente traços: descarta a clausula
					if (param.length() <= 1) {
						param = "";
						indBetween = -1;
						break;
					}
					param = (indBetween == 0 ? param.substring(1) :
					         param.substring(0, param.length() - 1));
					indBetween = param.indexOf("-");
				}

				if (param.length() > 0) {

					// The trimmed clause is stored back so the field can be rebuilt from it below.
					arrClausulas[j] = param;

					//Trata os tipo de Criteria que serão passados para query
					if (indBetween == -1) {

						if (tpdado != null) {
							if (tpdado.equals("DAT")) { //DATE
								Date dt = new ParseDate().parseStringToDate(param);
								if (dt == null) {
									JOptionPane.showMessageDialog(
									    this,
									    JPFramePrincipal.getMessageBundle().getResString("msg.parc211"),
									    UIManager.get("OptionPane.titleText").toString(),
									    JOptionPane.INFORMATION_MESSAGE);
									// Any unparsable value aborts the whole search. The kept
									// criteria, the filter description and the last query result
									// stay untouched.
									return;
								}
								//Adciona o Criteria ao ArrayList
								criterions.add(new Object[] {associationPath, Restrictions.eq(campo, dt)});
							} else if (tpdado.equals("INT")) { //INT
								try {
									//Adciona o Criteria ao ArrayList
									criterions.add(new Object[] {associationPath, Restrictions.eq(campo, Integer.parseInt(param))});
								} catch (NumberFormatException ex) {
									logger.log(Level.SEVERE, "Erro ao converter para Number", ex);
									JOptionPane.showMessageDialog(
									    this,
									    JPFramePrincipal.getMessageBundle().getResString("msg.parc9997"),
									    UIManager.get("OptionPane.titleText").toString(),
									    JOptionPane.WARNING_MESSAGE);
									return;
								}
							} else if (tpdado.equals("LONG")) { //LONG
								try {
									//Adciona o Criteria ao ArrayList
									criterions.add(new Object[] {associationPath, Restrictions.eq(campo, Long.parseLong(param))});
								} catch (NumberFormatException ex) {
									logger.log(Level.SEVERE, "Erro ao converter para Number", ex);
									JOptionPane.showMessageDialog(
									    this,
									    JPFramePrincipal.getMessageBundle().getResString("msg.parc9997"),
									    UIManager.get("OptionPane.titleText").toString(),
									    JOptionPane.WARNING_MESSAGE);
									return;
								}
							} else if (tpdado.equals("DEC")) { //DECIMAL
								//Avisar ao operador se for digitado texto ou número no lugar errado
								Number vl = new ParseNumber().parseStringToNumber(param, -1);
								if (vl == null) {
									JOptionPane.showMessageDialog(
									    this,
									    JPFramePrincipal.getMessageBundle().getResString("msg.parc9997"),
									    UIManager.get("OptionPane.titleText").toString(),
									    JOptionPane.INFORMATION_MESSAGE);
									return;
								}
								//Adciona o Criteria ao ArrayList
								criterions.add(new Object[] {associationPath, Restrictions.eq(campo, vl.doubleValue())});
							} else { //STRING
								// Text clauses match case-insensitively by prefix, so "jo" finds
								// "Joao" and "JOSE".
								criterions.add(new Object[] {associationPath, Restrictions.ilike(campo, param, MatchMode.START)});
							}
						} else { //COLS_TYPE IS NULL
							//Adciona o Criteria ao ArrayList
							criterions.add(new Object[] {associationPath, Restrictions.ilike(campo, param, MatchMode.START)});
						}

					} else { //BETWEEN

						//Limitador do param em querys Between
						//Início e fim respectivamente
						lastBetween = param.lastIndexOf("-");

						if (tpdado != null) {
							if (tpdado.equals("INT")) { //INT
								try {
									//Adciona o Criteria ao ArrayList
									criterions.add(new Object[] {associationPath, Restrictions.between(campo,
									                             Integer.parseInt(param.substring(0, indBetween)), Integer.parseInt(param.substring(lastBetween + 1)))});
								} catch (NumberFormatException ex) {
									logger.log(Level.SEVERE, "Erro ao converter para Number", ex);
									JOptionPane.showMessageDialog(
									    this,
									    JPFramePrincipal.getMessageBundle().getResString("msg.parc9997"),
									    UIManager.get("OptionPane.titleText").toString(),
									    JOptionPane.WARNING_MESSAGE);
									return;
								}
							} else if (tpdado.equals("LONG")) { //LONG
								try {
									//Adciona o Criteria ao ArrayList
									criterions.add(new Object[] {associationPath, Restrictions.between(campo,
									                             Long.parseLong(param.substring(0, indBetween)), Long.parseLong(param.substring(lastBetween + 1)))});
								} catch (NumberFormatException ex) {
									logger.log(Level.SEVERE, "Erro ao converter para Number", ex);
									JOptionPane.showMessageDialog(
									    this,
									    JPFramePrincipal.getMessageBundle().getResString("msg.parc9997"),
									    UIManager.get("OptionPane.titleText").toString(),
									    JOptionPane.WARNING_MESSAGE);
									return;
								}
							} else if (tpdado.equals("DEC")) { //DECIMAL
								Number vl1 = new ParseNumber().parseStringToNumber(param.substring(0, indBetween), -1);
								Number vl2 = new ParseNumber().parseStringToNumber(param.substring(lastBetween + 1), -1);
								//Avisar ao operador se for digitado texto ou número no lugar errado
								if (vl1 == null || vl2 == null) {
									JOptionPane.showMessageDialog(
									    this,
									    JPFramePrincipal.getMessageBundle().getResString("msg.parc9997"),
									    UIManager.get("OptionPane.titleText").toString(),
									    JOptionPane.INFORMATION_MESSAGE);
									return;
								}
								//Adciona o Criteria ao ArrayList
								criterions.add(new Object[] {associationPath, Restrictions.between(campo, vl1.doubleValue(), vl2.doubleValue())});
							} else if (tpdado.equals("DAT")) { //DATE
								Date dt1 = new ParseDate().parseStringToDate(param.substring(0, indBetween));
								Date dt2 = new ParseDate().parseStringToDate(param.substring(lastBetween + 1));
								if (dt1 == null || dt2 == null) {
									JOptionPane.showMessageDialog(
									    this,
									    JPFramePrincipal.getMessageBundle().getResString("msg.parc211"),
									    UIManager.get("OptionPane.titleText").toString(),
									    JOptionPane.INFORMATION_MESSAGE);
									return;
								}
								//Adciona o Criteria ao ArrayList
								criterions.add(new Object[] {associationPath, Restrictions.between(campo, dt1, dt2)});
							} else { //STRING
								//Adciona o Criteria ao ArrayList
								criterions.add(new Object[] {associationPath, Restrictions.between(campo,
								                             param.substring(0, indBetween), param.substring(lastBetween + 1))});
							}

							//Para STR, combina o between com um like no limite final
							if (tpdado.equals("STR")) {
								//Cria numa nova regra para o mesmo campo
								//usando like no novo critério
								criterions.add(new Object[] {associationPath,
								                             Restrictions.ilike(campo, param.substring(lastBetween + 1), MatchMode.START)
								                                            });
								//Indice do like recem adicionado
								int ultimo = criterions.size() - 1;
								//Salva as duas regras em uma só
								criterions.add(new Object[] {associationPath,
								                             Restrictions.or
								                             ((Criterion)((Object[])criterions.get(ultimo - 1))[1],
								                              (Criterion)((Object[])criterions.get(ultimo))[1])
								                            });
								//Remove as que já estão salvar na segunda
								criterions.remove(ultimo);
								// Remove the higher index first, so the lower index still points
								// to the between entry.
								criterions.remove(ultimo - 1);
							}

						} else { //COLS_TYPE IS NULL
							//Adciona o Criteria ao ArrayList
							criterions.add(new Object[] {associationPath,
							                             Restrictions.between(campo,
							                                                  param.substring(0, indBetween), param.substring(lastBetween + 1))
							                            });
						}
					}

					//Combina as clausulas com OR
					if (j != 0) {
						//Adciona o Criteria ao ArrayList
						criterions.add(new Object[] {associationPath,
						                             Restrictions.or
						                             ((Criterion)((Object[])criterions.get(0))[1],
						                              (Criterion)((Object[])criterions.get(1))[1])
						                            });
						//Remove do array criteria os 2  campos anteriores
						criterions.remove(1);
						// Index 1 is removed before 0 for the same reason as above.
						criterions.remove(0);
					}

				}

			}

			//Keep data
			if (!ckxManter.isSelected()) {
				//Remove tudo criteria anterior
				criterionsMantidos.removeAll(criterionsMantidos);

				//Clear Hashtable FilterDescription
				swingBean.clearFilterDescription();
			}

			//Acrescenta os novos criterios aos mantidos
			criterionsMantidos.addAll(criterions);

			//Remonta o texto sem clausulas vazias
			String aux;
			String txtCorrigido = "";

			// Rebuilds the field without empty clauses. "a;;b" becomes "a;b". The last clause is
			// appended without checking, so an empty last clause leaves a trailing ';', as in "a;"
			// becoming "a;".
			if (arrClausulas.length > 0) {
				int k;
				for (k = 0; k < arrClausulas.length - 1; k++) {
					aux = arrClausulas[k].toString();
					if (aux.length() > 0) {
						txtCorrigido += aux;
						txtCorrigido += ";";
					}
				}
				//Não tem o ; ultimo
				txtCorrigido += arrClausulas[k];
			}

			//Seta o texto corrigido
			tPesquisar.setText(txtCorrigido);

			//Adiciona a descricao da pesquisa
			addSearchDescription();

		} else {

			//Remove os criterios anteriores
			criterionsMantidos.removeAll(criterionsMantidos);

			//Clear Hashtable FilterDescription
			swingBean.clearFilterDescription();

		}

		//Adciona o WHEREDEFAULT, sem repetir o que ficou mantido da pesquisa anterior
		if (whereClauseDefault != null) {
			criterionsMantidos.removeAll(whereClauseDefault);
			criterionsMantidos.addAll(whereClauseDefault);
		}

		//Passa o array de criteria para query
		swingBean.getControl().setCriterions(criterionsMantidos.toArray());

		//Usado para definir o n. max de regsitros para fetch da Criteria
		swingBean.getControl().setMaxFetchSize(maxFetchSize);

		//Define a mensagem de retorno da query
		String codMsgRetorno = "34007"; //executado com sucesso

		if (swingBean.executeQuery()) {

			//Trata contagem sql
			if (swingBean.getRowCount() == 0)
				codMsgRetorno = "34006"; //não encontrou registro

		} else
			codMsgRetorno = "34009"; //erro ao executar a query

		//Agora sim define a mensagem
		swingBean.setMensagem(JPFramePrincipal.getMessageBundle().getResString(codMsgRetorno));

		//Check RowCount
		checkRowCount();

	}

	/**
	 * Valida o n de linhas retornadas
	 */
	public void checkRowCount() {

		//Usado para definir o n. max de regsitros para fetch da Criteria
		if (swingBean.getRowCount() == getMaxFetchSize())
			JOptionPane.showMessageDialog(
			    this,
			    JPFramePrincipal.getMessageBundle().getResString("msg.parc1024", new Object[]{ getMaxFetchSize() }),
			    UIManager.get("OptionPane.titleText").toString(),
			    JOptionPane.INFORMATION_MESSAGE);

	}

	/**
	 * Ajuda
	 */
	private void bAjuda_actionPerformed() {
		String sistema = "Ajuda - Sistemas Exemplo";
		JPDialogHelp dlgAjuda = new JPDialogHelp(
		    JPFramePrincipal.getLastFromArrDialogs(),
		    sistema,
		    true,
		    "/br/com/evvedex/view/ajuda/hlp_utl_pesquisa.html");
		dlgAjuda.setVisible(true);
	}

	/**
	 * Manter criterios de pesquisa caso definido como true
	 * criteriosAntigos + novosCriterios
	 * @param status boolean
	 */
	public void setStatusManter(boolean status) {
		//Limpa os critérios
		if (status == false) {
			// Switching "Manter" off also clears the field and the filter description. Switching
			// it on keeps everything.
			criterionsMantidos.removeAll(criterionsMantidos);
			//Clear Hashtable FilterDescription
			swingBean.clearFilterDescription();
			tPesquisar.setText("");
		}
		ckxManter.setSelected(status);
	}

	/**
	 * getChcekBox
	 * @return boolean
	 */
	public boolean getCkxManter() {
		return ckxManter.isSelected();
	}

	/**
	 * Retorna o JButton bPesquisar
	 * @return JButton
	 */
	public JButton getBtnPesquisar() {
		return bPesquisar;
	}

	/**
	 * Define se tem ou nao border no pannel
	 * @param st boolean
	 */
	public void setBorderPainted(boolean st) {
		// Only removes the border. Passing true does not restore it.
		if (!st) this.pnlComponents.setBorder(null);
	}

	/**
	 * Usado para definir o n. max de regsitros para fetch da Criteria
	 * @param maxFetchSize int
	 */
	public void setMaxFetchSize(int maxFetchSize) {
		this.maxFetchSize = maxFetchSize;
	}

	/**
	 * Usado para recuperar o n. max de regsitros para fetch da Criteria
	 * @return int
	 */
	public int getMaxFetchSize() {
		return maxFetchSize;
	}

}
