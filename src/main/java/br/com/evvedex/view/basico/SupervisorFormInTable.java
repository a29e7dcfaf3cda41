/*
 * Lets the user build a set of supervisors: pick one in a combo, press the add button, and it
 * appears as a table row with a remove button in column 0. The inner JPTable keeps a Set of the
 * added items alongside its ParceriaTableModel, and add and remove update both so they stay in
 * step. setValue and getValue exchange that Set with the caller, and each setValue rebuilds the
 * model and reinstalls the ButtonColumn. After every add, the combo selection is cleared.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.SupervisorCon;
import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.modelo.basico.Supervisor;
import br.com.evvedex.utilcomp.components.ComponentParceria;
import br.com.evvedex.utilcomp.containers.JPPanel;
import br.com.evvedex.view.imagens.Imagens;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.table.ParceriaTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SupervisorFormInTable extends JPPanel implements ComponentParceria {

    private JPTable table;
    /**
     * Filled once, when the field is initialised, with the whole supervisor list from
     * SupervisorCon; no filter is applied and the list is not reloaded.
     */
    private JComboBox cbxSupervisor = new JComboBox(new SupervisorCon().getLista().toArray());
    private JButton btnAdicionar = new JButton(Imagens.IMG_ADICIONAR_MENOR);

    /**
     * With this constructor the table gets the columns excluir and vendedor.pessoa.nmPessoa.
     */
    public SupervisorFormInTable() {
        super();
        table = new JPTable();
        jbInit();

    }

    public SupervisorFormInTable(List cabecalho) {
        super();
        // This path and the no-argument one do not call setValue, so until setValue is called,
        // column 0 has no ButtonColumn renderer or editor and dados is the initial empty set.
        table = new JPTable(cabecalho);
        jbInit();
    }

    public SupervisorFormInTable(Set<Bean> dados,Set cabecalho) {
        super();
        // The Set constructor loads the rows at once through setValue, so the remove buttons are
        // installed from the start.
        table = new JPTable(dados,cabecalho);
        jbInit();
    }
    
    /**
     * The picker row goes at the top and the table fills the centre inside a scroll pane with a
     * 300x300 preferred size.
     */
    private void jbInit() {
        this.setLayout(new BorderLayout());

        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(300, 300));
        this.add(createForm(), BorderLayout.NORTH);
        this.add(scroll, BorderLayout.CENTER);
    }

    public JPPanel createForm() {
        JPPanel form = new JPPanel(new FlowLayout(FlowLayout.LEFT));

        JLabel lblSupervisor = new JLabel();
        lblSupervisor.setAlignmentX(JLabel.LEFT_ALIGNMENT);
        lblSupervisor.setText(JPFramePrincipal.getResourceBundle().getResString("str.supervisor") + "*");

        btnAdicionar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // After each add, limparCampos clears the selection, so this message appears until
                // the user picks a supervisor again.
                if (cbxSupervisor.getSelectedItem() == null) {
                    JOptionPane.showMessageDialog(btnAdicionar, JPFramePrincipal.getMessageBundle().getResString("msg.parc1029"),
                            UIManager.get("OptionPane.titleText").toString(), JOptionPane.INFORMATION_MESSAGE);
                } else {
                    acaoBotaoAdicionar();
                }
            }
        });

        form.add(lblSupervisor);
        form.add(cbxSupervisor);
        form.add(btnAdicionar);
        return form;
    }

    private void acaoBotaoAdicionar() {
        // The cast needs every combo item to be a Supervisor, which holds for the list loaded in
        // the field initialiser.
        table.add((Supervisor) cbxSupervisor.getSelectedItem());
    }
    
    /**
     * @return the cbxSupervisor
     */
    public JComboBox getCbxSupervisor() {
        return cbxSupervisor;
    }

    /**
     * @param cbxSupervisor the cbxSupervisor to set
     */
    public void setCbxSupervisor(JComboBox cbxSupervisor) {
        // The add button reads this field when clicked, so after a replacement it uses the new
        // combo, while the panel still shows the combo that createForm added.
        this.cbxSupervisor = cbxSupervisor;
    }

    /**
     * value must be a Set or null; null resets the table to an empty set.
     */
    public void setValue(Object value) {
        table.setValue(value);
    }

    public Object getValue() {
        // Returns the table's own Set, not a copy, so later adds and removes change the object the
        // caller holds; likewise setValue keeps the caller's Set itself.
        return table.getValue();
    }

    public void limparCampos() {
        cbxSupervisor.setSelectedItem(null);
    }

    class JPTable extends JTable {

        /**
         * Starts as an empty set so add works even before any setValue.
         */
        private Set dados = new HashSet();

        private List cabecalho;

        /**
         * Has one entry per header column, and only index 0, the button column, is set true;
         * isCellEditable reads it directly, so its length must cover every column.
         */
        private boolean[] columnsCanEdit = null;

        public JPTable() {
            this(Arrays.asList("excluir", "vendedor.pessoa.nmPessoa"));
        }

        public JPTable(List cabecalho) {
            // The model starts with null data; rows arrive later through add or setValue.
            super(new ParceriaTableModel(null, cabecalho));
            this.cabecalho = cabecalho;
            setTableProperties();
        }

        /**
         * The header follows the set's iteration order. setValue runs here before
         * setTableProperties.
         */
        public JPTable(Set<Bean> dados,Set cabecalho) {
            super();
            this.cabecalho = new ArrayList(cabecalho);            
            setValue(dados);
            setTableProperties();
        }

        private void setTableProperties() {
            // Needs a header with at least one column, or setting index 0 throws
            // ArrayIndexOutOfBoundsException.
            this.columnsCanEdit = new boolean[cabecalho.size()];
            this.columnsCanEdit[0] = true;
            this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            this.setRowSelectionAllowed(true);
            this.getTableHeader().setReorderingAllowed(false);
            this.setRowHeight(30);
            this.setIntercellSpacing(new Dimension(3, 3));
            this.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        }

        public void add(Object item) {
            // Set membership blocks duplicate rows, using the item's equals and hashCode.
            if (!this.dados.contains(item)) {
                this.dados.add(item);
                ((ParceriaTableModel) this.getModel()).addRow(item);
            }
            // Runs whether or not the item was new, so a duplicate pick also clears the combo.
            limparCampos();
        }

        public void remove() {
            if (this.getSelectedRow() != -1) {
                // The row object is read from the model before removeRow, because after the
                // removal the selected index would point at another row or at none.
                this.dados.remove(((ParceriaTableModel) this.getModel()).getRow(this.getSelectedRow()));
                ((ParceriaTableModel) this.getModel()).removeRow(this.getSelectedRow());
            } else {
                // Shown when no row is selected, i.e. getSelectedRow returned -1.
                JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc9990"),
                        UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
            }
        }

        private void refreshModel() {
            // Rows follow the Set's iteration order; for a HashSet that is not the order in which
            // items were added.
            ArrayList dd = new ArrayList();
            if (dados != null) {
                Iterator<Bean> iter = dados.iterator();
                while (iter.hasNext()) {
                    dd.add(iter.next());
                }
            }
            // Replacing the model makes JTable recreate its columns, which drops any renderer or
            // editor set earlier, so the ButtonColumn has to be installed again on each refresh.
            this.setModel(new ParceriaTableModel(dd, cabecalho));
            // The ButtonColumn registers itself as renderer and editor of column 0 in its
            // constructor, so keeping no reference to it is enough.
            new ButtonColumn(this, 0);

            // Assumes at least two columns; with the default header, column 0 "excluir" gets 75
            // pixels and column 1 "vendedor.pessoa.nmPessoa" gets 850.
            int column = 0;
            TableColumn col1 = this.getColumnModel().getColumn(column++);
            col1.setPreferredWidth(75);
            TableColumn col2 = this.getColumnModel().getColumn(column++);
            col2.setPreferredWidth(850);
        }

        public void setValue(Object value) {
            if (value != null) {
                this.dados = (Set) value;
            } else {
                this.dados = new HashSet();
            }
            refreshModel();
        }

        public Object getValue() {
            return dados;
        }

        /**
         * @return the cabecalho
         */
        public List getCabecalho() {
            return cabecalho;
        }

        /**
         * @param cabecalho the cabecalho to set
         */
        public void setCabecalho(List cabecalho) {
            this.cabecalho = cabecalho;
        }

        @Override
        public Class<?> getColumnClass(int column) {
            // Reporting JButton.class for column 0 marks it as the button column, matching the
            // ButtonColumn installed there by refreshModel.
            if (column == 0) {
                return JButton.class;
            } else {
                return super.getColumnClass(column);
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // With the default flags only column 0 is editable, which is what lets a click reach
            // the editor button and fire its action.
            return columnsCanEdit[column];
        }

        public void setColumnsCanEdit(boolean[] columnsCanEdit) {
            this.columnsCanEdit = columnsCanEdit;
        }
    }

    /**
     * Acts as both renderer and editor for one column. The renderer always draws the remove icon,
     * and the editor button removes the selected row of the owning JPTable when clicked.
     */
    class ButtonColumn extends AbstractCellEditor implements TableCellRenderer, TableCellEditor, ActionListener {

        private JTable table;

        private JButton renderButton;

        private JButton editButton;

        private String text;

        public ButtonColumn(JTable tabela, int column) {
            super();
            this.table = tabela;
            renderButton = new JButton();

            editButton = new JButton();
            editButton.setFocusPainted(false);
            editButton.addActionListener(this);

            TableColumnModel columnModel = tabela.getColumnModel();
            columnModel.getColumn(column).setCellRenderer(this);
            columnModel.getColumn(column).setCellEditor(this);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // A focused cell and a plain cell look the same; only a selected cell without focus
            // takes the table's selection colours.
            if (hasFocus) {
                renderButton.setForeground(table.getForeground());
                renderButton.setBackground(UIManager.getColor("Button.background"));
            } else if (isSelected) {
                renderButton.setForeground(table.getSelectionForeground());
                renderButton.setBackground(table.getSelectionBackground());
            } else {
                renderButton.setForeground(table.getForeground());
                renderButton.setBackground(UIManager.getColor("Button.background"));
            }

            renderButton.setIcon(Imagens.IMG_REMOVER_MENOR);
            return renderButton;
        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // A null cell value becomes ""; getCellEditorValue returns this string once editing
            // stops.
            text = (value == null) ? "" : value.toString();
            editButton.setText(text);
            return editButton;
        }

        public Object getCellEditorValue() {
            return text;
        }

        public void actionPerformed(ActionEvent e) {
            // Editing is stopped before the row goes away, so the editor is not left on a removed
            // row. remove then deletes whichever row is selected, which is the row whose button
            // was clicked.
            fireEditingStopped();
            ((SupervisorFormInTable.JPTable) table).remove();
        }

    }

}
