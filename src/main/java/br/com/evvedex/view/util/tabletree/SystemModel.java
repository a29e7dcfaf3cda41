/*
 * Presents a flat list of beans, taken from a GenericCON controller, as a SwingX tree table. Each
 * row's parent is named by its parent-code attribute, and its place among its siblings is given by
 * an order attribute. Nodos wrappers rebuild their children from lstBeans every time they are
 * asked, sorting them by order. Insert, remove, indent, outdent and move operations rewrite the
 * order, parent and level attributes through the controller and set the modificado flag. They then
 * rebuild the affected subtree with atualizaFilhos. Only removeRow persists anything, by calling
 * control.gravar().
 */
package br.com.evvedex.view.util.tabletree;

import br.com.evvedex.generic.controle.util.controls.GenericCON;
import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.jdesktop.swingx.treetable.AbstractTreeTableModel;
import org.jdesktop.swingx.treetable.TreeTableModel;

public class SystemModel extends AbstractTreeTableModel {

    /**
     * Bean attribute names, one per column, used both for cell values and for header labels
     * through control.getLabel.
     */
    private String[] VARS_TAB;
    /**
     * Column classes. The constructor gives column 0 TreeTableModel.class and every other column
     * Object.class.
     */
    private Class[] tipoColunas;
    /**
     * The part of NOME_COL_CODIGO_PAI before its first dot is the attribute that gets written when
     * a row is re-parented, so that name must contain a dot or substring(0, -1) throws.
     */
    private String NOME_COL_CODIGO, NOME_COL_CODIGO_PAI;
    private String NOME_COL_ORDEM;
    private String NOME_COL_NIVEL;
    /**
     * Column indexes that isCellEditable reports as editable. An empty list means no column is
     * editable.
     */
    private List<Integer> lstColEditaveis = new ArrayList<Integer>();
    /**
     * The list returned by control.getLista(). geraNovaLinha and removeRow add to it and remove
     * from it directly, and the tree is derived from it.
     */
    private List<Bean> lstBeans;
    /**
     * Set by every in-memory edit. Cleared only after a successful control.gravar() in removeRow,
     * or through setModificado.
     */
    private boolean modificado = false;
    private GenericCON control;
    /**
     * Text of the last failure in removeRow, read through getMensagem.
     */
    private String mensagem = "";
    private Logger logger = Logger.getLogger("br.com.evvedex.view.util.tabletree");

    /**
     * Cria o Modelo de TableTree
     * @param VARS_TAB Variaveis referentes as colunas
     * @param control Controle da tela 
     * @param NOME_COL_CODIGO Nome da variavel que representa o codigo do objeto
     * @param NOME_COL_CODIGO_PAI Nome da variavel que representa o codigo do objeto pai
     * @param NOME_COL_ORDEM Nome da variavel que representa a ordem do objeto em relacao ao seu irmao
     * @param NOME_COL_NIVEL Nome da variavel que representa o nivel hierarquico dentro da arvore
     */
    public SystemModel(String[] VARS_TAB, GenericCON control,
            String NOME_COL_CODIGO, String NOME_COL_CODIGO_PAI,
            String NOME_COL_ORDEM, String NOME_COL_NIVEL) {
        this.VARS_TAB = VARS_TAB;
        this.control = control;
        this.NOME_COL_CODIGO = NOME_COL_CODIGO;
        this.NOME_COL_CODIGO_PAI = NOME_COL_CODIGO_PAI;
        this.NOME_COL_ORDEM = NOME_COL_ORDEM;
        this.NOME_COL_NIVEL = NOME_COL_NIVEL;

        tipoColunas = new Class[VARS_TAB.length];

        // For three columns this gives {TreeTableModel.class, Object.class, Object.class}.
        for (int i = 0; i < VARS_TAB.length; i++) {
            if (i == 0) {
                tipoColunas[i] = TreeTableModel.class;
            } else {
                tipoColunas[i] = Object.class;
            }
        }
        lstBeans = control.getLista();
        // The root wraps a null bean, so its children are the beans with no parent code (see
        // getFilhos).
        root = new Nodos(null);
    }

    /**
     *
     * Retorna os valores (linhas) do objeto/filho
     */
    protected Bean getLinha(Object node) {
        return ((Nodos) node).getLinha();
    }

    /**
     *
     * Retorna os nodos filhos
     */
    protected Object[] getChildren(Object node) {
        return ((Nodos) node).getChildren();
    }

    /**
     *
     * Retorna a quantidade de colunas na tabela
     */
    @Override
    public int getColumnCount() {
        return VARS_TAB.length;
    }

    /**
     *
     * Retorna o nome das colunas da tabela
     */
    @Override
    public String getColumnName(int column) {
        // Header text comes from the controller's label for the column's attribute name, not from
        // VARS_TAB itself.
        return control.getLabel(VARS_TAB[column]);
    }

    /**
     *
     * Retorna a classe da coluna na tabela
     */
    @Override
    public Class getColumnClass(int column) {
        return tipoColunas[column];
    }

    /**
     *
     * Define o tipo das colunas na tabela
     */
    public void setColumnsType(Class[] columns) {
        // The new array replaces the defaults and needs at least getColumnCount() entries, because
        // getColumnClass indexes it by column.
        tipoColunas = columns;
    }

    /**
     *
     * Retorna o valor de uma coluna (celula)
     */
    @Override
    public Object getValueAt(Object node, int column) {
        // The root node has no bean, so every cell on it is null.
        Bean linha = ((Nodos) node).getLinha();
        if (linha == null) {
            return null;
        } else {
            return linha.getAttribute(VARS_TAB[column]);
        }
    }

    /**
     *
     * Gera a nova linha no objeto
     * @param nodo Nodo atual
     *  @param nodoPai Nodo do objeto pai de nodo
     */
    public void geraNovaLinha(Object nodo, Object nodoPai) {
        //Se está adicionando em uma posicao intermediaria, desloca os irmaos seguintes.
        if (nodoPai != null) {
            // When nodoPai is given, nodo must be given too, because its order is read before any
            // null check.
            int cdOrdem = (Integer) ((Nodos) nodo).getLinha().getAttribute(NOME_COL_ORDEM);
            // Shifting happens only when nodo is not the last sibling. With orders 0,1,2,3 and
            // nodo at 1, the siblings at 2 and 3 become 3 and 4, and the new row takes 2.
            if (cdOrdem < getMaiorOrdem((Nodos) nodoPai)) {
                Object[] filhosPai = ((Nodos) nodoPai).getChildren();
                for (Object filho : filhosPai) {
                    if ((Integer) ((Nodos) filho).getLinha().getAttribute(NOME_COL_ORDEM) > cdOrdem) {
                        // Each sibling edit selects the bean in the controller, calls alterar(),
                        // and then writes the attribute on control.getObjeto().
                        control.setObjeto(((Nodos) filho).getLinha());
                        control.alterar();
                        ((Bean) control.getObjeto()).setAttribute(NOME_COL_ORDEM, (int) ((Bean) control.getObjeto()).getAttribute(NOME_COL_ORDEM) + 1);
                    }
                }
            }
        }
        // incluir() leaves the new row as the controller's current object, which the following
        // lines fill in.
        control.incluir();
        // The new row becomes nodo's next sibling: same parent bean, order + 1, same level.
        // Without nodo it becomes a top-level row with order 0 and level 0.
        if (nodo != null) {
            ((Bean) control.getObjeto()).setAttribute(NOME_COL_CODIGO_PAI.substring(0, NOME_COL_CODIGO_PAI.indexOf(".")), ((Nodos) nodo).getLinha().getAttribute(NOME_COL_CODIGO_PAI.substring(0, NOME_COL_CODIGO_PAI.indexOf("."))));
            ((Bean) control.getObjeto()).setAttribute(NOME_COL_ORDEM, ((Integer) ((Nodos) nodo).getLinha().getAttribute(NOME_COL_ORDEM)) + 1);
            ((Bean) control.getObjeto()).setAttribute(NOME_COL_NIVEL, ((Integer) ((Nodos) nodo).getLinha().getAttribute(NOME_COL_NIVEL)));
        } else {
            ((Bean) control.getObjeto()).setAttribute(NOME_COL_CODIGO_PAI.substring(0, NOME_COL_CODIGO_PAI.indexOf(".")), null);
            ((Bean) control.getObjeto()).setAttribute(NOME_COL_ORDEM, 0);
            ((Bean) control.getObjeto()).setAttribute(NOME_COL_NIVEL, 0);
        }
        // The row is only added to the in-memory list and marked modified here, and the subtree is
        // then rebuilt so the node appears.
        lstBeans.add((Bean) control.getObjeto());
        modificado = true;
        atualizaFilhos(nodoPai, true);
    }

    /**
     *
     * Remove a linha atual
     * @param nodoPai Nodo do objeto pai dos nodos
     *  @param nodo Nodo do objeto atual
     */
    public boolean removeRow(Object nodoPai, Object nodo) {

        // A null node counts as success with nothing to do.
        if (nodo == null) {
            return true;
        }

        // Rows that still have children cannot be removed.
        if (((Nodos) nodo).getChildren() != null && ((Nodos) nodo).getChildren().length > 0) {
            mensagem = JPFramePrincipal.getMessageBundle().getResString("msg.parc9803");
            return false;
        }

        //Verifica se existe modificações
        if (isModificado()) {
            // Pending edits must be saved before a delete. Declining returns true with nothing
            // removed, and a failed save returns false with mensagem set.
            int result = JOptionPane.showConfirmDialog(JPFramePrincipal.getFrames()[1], JPFramePrincipal.getMessageBundle().getResString("msg.parc9884"), UIManager.get("OptionPane.titleText").toString(),
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (result != JOptionPane.YES_OPTION) {
                return true;
            } else {
                if (!control.gravar()) {
                    mensagem = JPFramePrincipal.getMessageBundle().getResString("msg.parc012");
                    logger.severe(mensagem);
                    return false;
                }
                modificado = false;
            }
        }

        // The deletion needs its own confirmation, and answering no also returns true.
        int result = JOptionPane.showConfirmDialog(JPFramePrincipal.getFrames()[1], JPFramePrincipal.getMessageBundle().getResString("msg.parc9883"), UIManager.get("OptionPane.titleText").toString(),
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (result == JOptionPane.YES_OPTION) {
            if (!control.excluir(new Object[]{((Nodos) nodo).getLinha()})) {
                mensagem = control.getMensagem();
                logger.severe(mensagem);
                return false;
            } else {
                // The bean leaves lstBeans before the sibling shift, so the children and maximum
                // order read below no longer include it.
                lstBeans.remove(((Nodos) nodo).getLinha());
                if (nodoPai != null) {
                    afterRemove(nodoPai);
                    //Se está removendo de uma posicao intermediaria, desloca os irmaos seguintes.
                    int cdOrdem = (Integer) ((Nodos) nodo).getLinha().getAttribute(NOME_COL_ORDEM);
                    // With orders 0,1,2,3 and row 1 removed, the remaining 2 and 3 become 1 and 2.
                    // Removing the last row leaves nothing to shift.
                    if (cdOrdem < getMaiorOrdem((Nodos) nodoPai)) {
                        Object[] filhosPai = ((Nodos) nodoPai).getChildren();
                        for (Object filho : filhosPai) {
                            if ((Integer) ((Nodos) filho).getLinha().getAttribute(NOME_COL_ORDEM) > cdOrdem) {
                                control.setObjeto(((Nodos) filho).getLinha());
                                control.alterar();
                                ((Bean) control.getObjeto()).setAttribute(NOME_COL_ORDEM, (int) ((Bean) control.getObjeto()).getAttribute(NOME_COL_ORDEM) - 1);
                            }
                        }
                    }
                }
                // The shifted orders are saved here, but a failed save still returns true and only
                // leaves modificado set.
                if (control.gravar()) {
                    modificado = false;
                }
                atualizaFilhos(nodoPai, true);
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Empty hook, called after the list removal and before the sibling shift, for subclasses to
     * override.
     */
    protected void afterRemove(Object nodoPai) {
    }

    public String getMensagem() {
        return mensagem;
    }

    /**
     * Makes the row the last child of its previous sibling. It returns false for a null node or
     * parent, or for a row at order 0, which has no previous sibling.
     */
    public boolean identRow(Object nodoPai, Object nodoAtual) {
        if (nodoAtual == null || nodoPai == null) {
            return false;
        } else {
            Bean linhaAtual = ((Nodos) nodoAtual).getLinha();
            int cdOrdem = Integer.parseInt(linhaAtual.getAttribute(NOME_COL_ORDEM).toString());

            if (cdOrdem == 0) {
                return false;
            }

            // Uses the order as an index into the sorted children, so sibling orders must run
            // 0..n-1 without gaps.
            Nodos linhaAnterior = (Nodos) ((Nodos) nodoPai).getChildren()[cdOrdem - 1];

            // This is -1 when the previous sibling has no children, so the moved row becomes its
            // child at order 0.
            int ordemAtual = getMaiorOrdem(linhaAnterior);

            //Deslocando os irmaos da direita da linha atual
            Object[] filhos = ((Nodos) nodoPai).getChildren();

            // Closes the gap the row leaves. For example, with siblings A0, B1, C2, indenting B
            // turns C into 1.
            for (Object filho : filhos) {
                if ((Integer) ((Nodos) filho).getLinha().getAttribute(NOME_COL_ORDEM) > cdOrdem) {
                    control.setObjeto(((Nodos) filho).getLinha());
                    control.alterar();
                    ((Bean) control.getObjeto()).setAttribute(NOME_COL_ORDEM, (int) ((Bean) control.getObjeto()).getAttribute(NOME_COL_ORDEM) - 1);
                }
            }

            //Alterando a ordem atual
            control.setObjeto(linhaAtual);
            // The row moves under linhaAnterior's bean and goes one level deeper, and
            // atualizaNivel then deepens all of its descendants the same way.
            control.alterar();
            ((Bean) control.getObjeto()).setAttribute(NOME_COL_ORDEM, ordemAtual + 1);

            ((Bean) control.getObjeto()).setAttribute(NOME_COL_CODIGO_PAI.substring(0, NOME_COL_CODIGO_PAI.indexOf(".")), linhaAnterior.getLinha());

            ((Bean) control.getObjeto()).setAttribute(NOME_COL_NIVEL, (int) ((Bean) control.getObjeto()).getAttribute(NOME_COL_NIVEL) + 1);

            atualizaNivel((Nodos) nodoAtual, true);

            modificado = true;

            atualizaFilhos(nodoPai, true);
            
            return true;
        }
    }

    /**
     * Starting from nodo, or from the root when nodo is null, this walks the whole subtree. Each
     * getChildren call on the way rebuilds that node's children from lstBeans.
     */
    public void atualizaFilhos(Object nodo, boolean apagar) {
        if (nodo == null) {
            nodo = getRoot();
        }
        if (nodo == null) {
            return;
        }
        Nodos nodos = (Nodos) nodo;
        if (apagar) {
            // Only the starting node has its array dropped. Deeper nodes are rebuilt anyway by
            // their own getChildren calls.
            nodos.children = null;
        }

        Object[] filhos = nodos.getChildren();

        if (filhos != null) {
            //itera em todos os nodos
            for (int i = 0; i < filhos.length; i++) {
                atualizaFilhos(filhos[i], false);
            }
        }
    }

    /**
     * Moves the row out of nodoPai so that it sits right after nodoPai among nodoAvo's children.
     * All three nodes are required, and nodoPai must wrap a bean because its order is read.
     */
    public boolean backRow(Object nodoAvo, Object nodoPai, Object nodoAtual) {
        if (nodoAtual == null || nodoPai == null || nodoAvo == null) {
            return false;
        } else {
            Bean linhaAtual = ((Nodos) nodoAtual).getLinha();

            // With grandparent children P0, Q1 and P's children X0, Y1, Z2, outdenting Y turns Q
            // into 2, turns Z into 1, and gives Y order 1 under the grandparent.
            int cdOrdemPai = (int) ((Nodos) nodoPai).getLinha().getAttribute(NOME_COL_ORDEM);

            //Deslocando os irmaos da direita da linha pai
            Object[] filhosAvo = ((Nodos) nodoAvo).getChildren();

            // Makes room right after the parent among the grandparent's children.
            for (Object filho : filhosAvo) {
                if ((Integer) ((Nodos) filho).getLinha().getAttribute(NOME_COL_ORDEM) > cdOrdemPai) {
                    control.setObjeto(((Nodos) filho).getLinha());
                    control.alterar();
                    ((Bean) control.getObjeto()).setAttribute(NOME_COL_ORDEM, (int) ((Bean) control.getObjeto()).getAttribute(NOME_COL_ORDEM) + 1);
                }
            }

            int cdOrdemAtual = (int) linhaAtual.getAttribute(NOME_COL_ORDEM);

            //Deslocando os irmaos da direita da linha atual
            Object[] filhosPai = ((Nodos) nodoPai).getChildren();

            // Closes the gap the row leaves among its former siblings.
            for (Object filho : filhosPai) {
                if ((Integer) ((Nodos) filho).getLinha().getAttribute(NOME_COL_ORDEM) > cdOrdemAtual) {
                    control.setObjeto(((Nodos) filho).getLinha());
                    control.alterar();
                    ((Bean) control.getObjeto()).setAttribute(NOME_COL_ORDEM, (int) ((Bean) control.getObjeto()).getAttribute(NOME_COL_ORDEM) - 1);
                }
            }


            //Alterando a ordem atual
            control.setObjeto(linhaAtual);
            // When nodoAvo is the root, its bean is null, so the row's parent attribute becomes
            // null and the row becomes top-level.
            control.alterar();
            ((Bean) control.getObjeto()).setAttribute(NOME_COL_ORDEM, cdOrdemPai + 1);
            ((Bean) control.getObjeto()).setAttribute(NOME_COL_CODIGO_PAI.substring(0, NOME_COL_CODIGO_PAI.indexOf(".")), ((Nodos) nodoAvo).getLinha());
            ((Bean) control.getObjeto()).setAttribute(NOME_COL_NIVEL, (int) ((Bean) control.getObjeto()).getAttribute(NOME_COL_NIVEL) - 1);

            atualizaNivel((Nodos) nodoAtual, false);

            modificado = true;

            // The rebuild starts at the grandparent, so both the old and the new parent are
            // refreshed.
            atualizaFilhos(nodoAvo, true);
            return true;
        }
    }

    /**
     * Recursively adds 1 or subtracts 1 from the level of every descendant of nodo, but not nodo
     * itself, going through the controller for each bean.
     */
    private void atualizaNivel(Nodos nodo, boolean incrementa) {
        Object[] filhosAtual = nodo.getChildren();
        //incrementa == true => incrementa 1 no nivel
        //incrementa == false => decrementa 1 no nivel
        int vlInc = incrementa == true ? 1 : -1;
        if (filhosAtual != null) {
            for (Object filho : filhosAtual) {
                control.setObjeto(((Nodos) filho).getLinha());
                control.alterar();
                ((Bean) control.getObjeto()).setAttribute(NOME_COL_NIVEL, (int) ((Bean) control.getObjeto()).getAttribute(NOME_COL_NIVEL) + vlInc);
                atualizaNivel((Nodos) filho, incrementa);
            }
        }
    }

    /**
     * Swaps the row's order with its previous sibling's. It returns silently when the row is
     * already first.
     */
    public void moveUp(Object nodoPai, Object nodo) {

        if (nodo == null) {
            return;
        }

        Bean linhaAtual = ((Nodos) nodo).getLinha();

        int menorOrdem = getMenorOrdem((Nodos) nodoPai);

        // 999999 is getMenorOrdem's starting value and is read here as no children.
        if (menorOrdem == 999999) {
            return;
        }

        int ordemAtual = Integer.parseInt(linhaAtual.getAttribute(NOME_COL_ORDEM).toString());

        if (ordemAtual <= menorOrdem) {
            return;
        }

        // Looks the neighbour up by order used as an index, which relies on orders being 0..n-1.
        // With orders 0,1,2, moving 2 up gives it 1 and gives the row at index 1 the order 2.
        Bean linhaAnterior = ((Nodos) ((Nodos) nodoPai).getChildren()[ordemAtual - 1]).getLinha();

        if (linhaAnterior == null) {
            return;
        }

        control.setObjeto(linhaAtual);
        control.alterar();
        ((Bean) control.getObjeto()).setAttribute(NOME_COL_ORDEM, ordemAtual - 1);

        // The neighbour is written through the controller as its current object.
        control.setObjeto(linhaAnterior);
        ((Bean) control.getObjeto()).setAttribute(NOME_COL_ORDEM, ordemAtual);

        modificado = true;

        atualizaFilhos(nodoPai, true);
    }

    /**
     * Mirror of moveUp: swaps the row's order with its next sibling's, and returns silently when
     * the row is already last.
     */
    public void moveDown(Object nodoPai, Object nodo) {

        if (nodo == null) {
            return;
        }

        Bean linhaAtual = ((Nodos) nodo).getLinha();

        int maiorOrdem = getMaiorOrdem((Nodos) nodoPai);

        // -1 is getMaiorOrdem's result when nodoPai has no children.
        if (maiorOrdem == -1) {
            return;
        }

        int ordemAtual = Integer.parseInt(linhaAtual.getAttribute(NOME_COL_ORDEM).toString());

        if (ordemAtual >= maiorOrdem) {
            return;
        }

        // With orders 0,1,2, moving 0 down gives it 1 and gives the row at index 1 the order 0.
        Bean linhaPosterior = ((Nodos) ((Nodos) nodoPai).getChildren()[ordemAtual + 1]).getLinha();

        if (linhaPosterior == null) {
            return;
        }

        control.setObjeto(linhaAtual);
        control.alterar();
        ((Bean) control.getObjeto()).setAttribute(NOME_COL_ORDEM, ordemAtual + 1);

        control.setObjeto(linhaPosterior);
        ((Bean) control.getObjeto()).setAttribute(NOME_COL_ORDEM, ordemAtual);

        modificado = true;

        atualizaFilhos(nodoPai, true);

    }

    /**
     * Smallest sibling order, starting from 999999. Unlike getMaiorOrdem it does not check for a
     * null children array, so the node passed in must have children.
     */
    private int getMenorOrdem(Nodos nodo) {
        int menorOrdem = 999999;
        int ordemAtual = 0;
        Object[] filhos = nodo.getChildren();
        for (Object filho : filhos) {
            ordemAtual = (int) ((Nodos) filho).getLinha().getAttribute(NOME_COL_ORDEM);
            if (ordemAtual < menorOrdem) {
                menorOrdem = ordemAtual;
            }

        }
        return menorOrdem;
    }

    /**
     * Largest order among nodoPai's children, or -1 when it has none.
     */
    private int getMaiorOrdem(Nodos nodoPai) {
        int maiorOrdem = -1;
        int ordemAtual = 0;
        Object[] filhos = nodoPai.getChildren();
        if (filhos != null) {
            for (Object filho : filhos) {
                ordemAtual = (int) ((Nodos) filho).getLinha().getAttribute(NOME_COL_ORDEM);
                if (ordemAtual > maiorOrdem) {
                    maiorOrdem = ordemAtual;
                }
            }
        }
        return maiorOrdem;
    }

    /**
     *
     * Retorna o filho na posicao i do node
     */
    public Object getChild(Object node, int i) {
        // Each call rebuilds the children, so the returned Nodos is a new object each time.
        // Identity is therefore unreliable, and lookups rely on Nodos.equals.
        return getChildren(node)[i];
    }

    /**
     *
     * Retorna a quantidade de filhos do node
     */
    public int getChildCount(Object node) {
        Object[] children = getChildren(node);
        // getChildren returns null rather than an empty array for leaves, which this maps to 0.
        return (children == null) ? 0 : children.length;
    }

    /**
     *
     * Altera os valores no bean
     *  @param nodo Nodo do objeto atual
     *  @param column Coluna que será alterada
     *  @param aValue Valor a ser atribuido na coluna
     */
    public void editRow(Object aValue, Object nodo, int column) {
        // The edit is applied through the controller and only marks the model modified. Saving
        // happens in removeRow or outside this class.
        control.setObjeto(((Nodos) nodo).getLinha());
        control.alterar();
        ((Bean) control.getObjeto()).setAttribute(VARS_TAB[column], aValue);
        modificado = true;
    }

    /**
     *
     * Retorna o indice da linha
     *   @param parent Nodo pai do "child'
     *  @param child Nodo da linha
     */
    public int getIndexOfChild(Object parent, Object child) {
        return ((Nodos) parent).getIndexOfChild((Nodos) child);
    }

    /**
     * Replaces any earlier set of editable columns rather than adding to it.
     */
    public void setEditableColumns(int[] colunas) {
        this.lstColEditaveis = new ArrayList<Integer>();
        for (int col : colunas) {
            this.lstColEditaveis.add(col);
        }
    }

    /**
     * Retorna se a coluna esta entre as colunas editaveis
     */
    @Override
    public boolean isCellEditable(Object object, int column) {
        // Linear search. Each Integer is unboxed to compare with column.
        if (this.lstColEditaveis.isEmpty()) {
            return false;
        } else {
            for (Integer i : this.lstColEditaveis) {
                if (i == column) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     *
     * Altera os valores no bean
     *  @param aValue Valor a ser atribuido na coluna
     *  @param node Nodo do objeto atual
     *  @param column Coluna que será alterada
     */
    public void setValueAt(Object aValue, Object node, int column) {
        editRow(aValue, node, column);
    }

    /**
     *
     * Class que implementa os nodos (filhos) da arvore
     */
    class Nodos {

        /**
         * The wrapped row, null for the root.
         */
        private Bean line;
        /**
         * Cache of the last result of getChildren. It is overwritten on each call and set to null
         * by atualizaFilhos.
         */
        private Object[] children;

        /**
         * 
         * @param linha Objeto/filho atual
         */
        public Nodos(Bean linha) {
            line = linha;
        }

        /**
         * Uses equals, not identity, because the children are recreated on every getChildren call.
         * Returns -1 when no child matches or the node has none.
         */
        public int getIndexOfChild(Nodos child) {
            Object[] children = getChildren();
            if (children != null) {
                for (int i = 0; i < children.length; ++i) {
                    if (((Nodos) children[i]).equals(child)) {
                        return i;
                    }
                }
            }
            return -1;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Nodos)) {
                return false;
            }
            Nodos at = (Nodos) other;

            // Two roots are equal. Otherwise both nodes need a bean, and this node's code must be
            // non-null and equal to the other's.
            if ((this.line == null && at.line == null)
                    || ((this.line != null && at.line != null)
                    && (this.line.getAttribute(NOME_COL_CODIGO) != null)
                    && (this.line.getAttribute(NOME_COL_CODIGO).equals(at.line.getAttribute(NOME_COL_CODIGO))))) {
                return true;
            }
            return false;
        }

        /**
         * Returns -1 for the root and 0 for a null or empty code, and otherwise parses the code as
         * an int. A code whose text is not an integer makes this throw NumberFormatException.
         */
        @Override
        public int hashCode() {
            if (this.line == null) {
                return -1;
            }
            Object cd = line.getAttribute(NOME_COL_CODIGO);
            if (cd == null || cd.toString().equals("")) {
                return 0;
            } else {
                return Integer.parseInt(cd.toString());
            }
        }

        /**
         * 
         * Retorna o valor da primeira coluna da linha
         */
        @Override
        public String toString() {
            // The label is the first column's value, and null for the root.
            return (this.line != null) ? this.line.getAttribute(VARS_TAB[0]).toString() : null;
        }

        /**
         *
         * Retorna o objeto atual (filho) 
         */
        public Bean getLinha() {
            return line;
        }

        /**
         * Sorter that puts children in ascending order. Orders are parsed from their text, so
         * Integer and numeric String values both work.
         */
        private MergeSort fileMS = new MergeSort() {

            @Override
            public int compareElementsAt(int a, int b) {
                // Returns -1, 0 or 1 by comparing the two beans' orders; for example, orders 3 and
                // 1 give 1.
                int ordemA = Integer.parseInt(((Bean) toSort[a]).getAttribute(NOME_COL_ORDEM).toString());
                int ordemB = Integer.parseInt(((Bean) toSort[b]).getAttribute(NOME_COL_ORDEM).toString());
                if (ordemA < ordemB) {
                    return -1;
                } else if (ordemA > ordemB) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };

        /**
         *
         * Retorna os nodos filhos, ordenados pela ordem
         */
        protected Object[] getChildren() {
            try {

                List<Bean> filhos = getFilhos(line);

                if (filhos != null) {
                    // The beans are sorted before wrapping, so child index i holds the i-th
                    // smallest order.
                    filhos = fileMS.sort(filhos.toArray());
                    children = new Nodos[filhos.size()];
                    for (int i = 0; i < filhos.size(); i++) {
                        Bean filho = filhos.get(i);
                        children[i] = new Nodos(filho);
                    }
                } else {
                    children = null;
                }
            } catch (SecurityException se) {
                // On a SecurityException the previous children array is returned unchanged.
                logger.log(Level.SEVERE, "Erro ao buscar nodos filhos.", se);
            }
            return children;
        }

        /**
         * For the root it returns the beans whose parent code is null. Otherwise it returns the
         * beans whose parent code equals this bean's non-null code. It returns null rather than an
         * empty list when nothing matches.
         */
        private List<Bean> getFilhos(Bean linha) {
            List<Bean> retorno = new ArrayList<Bean>();
            if (linha != null) {
                for (Bean linhaTmp : lstBeans) {
                    if ((linha.getAttribute(NOME_COL_CODIGO) != null)
                            && (linha.getAttribute(NOME_COL_CODIGO).equals(linhaTmp.getAttribute(NOME_COL_CODIGO_PAI)))) {
                        retorno.add(linhaTmp);
                    }
                }
            } else {
                for (Bean linhaTmp : lstBeans) {
                    if (linhaTmp.getAttribute(NOME_COL_CODIGO_PAI) == null) {
                        retorno.add(linhaTmp);
                    }
                }
            }
            if (retorno.isEmpty()) {
                return null;
            } else {
                return retorno;
            }
        }
    }

    /**
     * Lets the screen clear or set the pending-edits flag itself, for example after saving outside
     * removeRow.
     */
    public void setModificado(boolean b) {
        modificado = b;
    }

    /**
     *
     * Retorna FALSE se a linha/objeto não foi modificado, e TRUE se a linha/objeto foi modificado
     */
    public boolean isModificado() {
        return modificado;
    }

    /**
     * Reloads the list from the controller and replaces the root, discarding the whole derived
     * tree.
     */
    public void reformular() {
        lstBeans = control.getLista();
        root = new Nodos(null);
    }
}
