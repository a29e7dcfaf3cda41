/*
 * Provides a Swing panel for entering a person's contact entries: a combo of contact subgroups, a
 * text field whose mask follows the chosen subgroup's field type, and an add button, all above a
 * table of the entries. Adding checks the text against the field type, builds a FormaContatoPessoa
 * and hands it to the inner JPTable, which keeps a set of entries and its table model in step and
 * then clears the input. setValue and getValue exchange that whole set with callers, and each
 * setValue rebuilds the model. The first column holds a ButtonColumn whose button removes the row
 * it sits in.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.SubGrupoContatoCon;
import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.modelo.basico.FormaContatoPessoa;
import br.com.evvedex.modelo.basico.SubGrupoContato;
import br.com.evvedex.utilcomp.components.ComponentParceria;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.utilcomp.containers.JPPanel;
import br.com.evvedex.view.imagens.Imagens;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.DateServer;
import br.com.evvedex.view.util.table.ParceriaTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class FormaContatoPessoaFormInTable extends JPPanel implements ComponentParceria {
    private JPTable table;
    /**
     * Filled once, when the panel is built, from the subgroup list of a new SubGrupoContatoCon.
     */
    private JComboBox cbxFormaContato = new JComboBox(new SubGrupoContatoCon().getLista().toArray());
    private JFormattedTextField txtFormaContato;
    /**
     * Compared with the field type of the selected subgroup's group, to pick both the input mask
     * and the check applied on add.
     */
    private String STR_FONE = JPFramePrincipal.getResourceBundle().getResString("str.fone", true);
    private String STR_EMAIL = JPFramePrincipal.getResourceBundle().getResString("str.email", true);
    private JButton btnFormaContato = new JButton(Imagens.IMG_ADICIONAR_MENOR);

    /**
     * With this constructor the table gets the columns excluir, subGrupoContato and
     * dsFormaContatoPessoa.
     */
    public FormaContatoPessoaFormInTable() {
        super();        
        table = new JPTable();
        jbInit();
    }

    /**
     * The table starts with an empty model built from these headers; no remove button column is
     * attached until setValue rebuilds the model.
     */
    public FormaContatoPessoaFormInTable(List cabecalho) {
        super();
        table = new JPTable(cabecalho);
        jbInit();
    }

    /**
     * The given entries are loaded into the table at once.
     */
    public FormaContatoPessoaFormInTable(Set<Bean> dados, Set cabecalho) {
        super();
        table = new JPTable(dados, cabecalho);
        jbInit();
    }    
   
    private void jbInit() {
        this.setLayout(new BorderLayout());
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(300, 300));
        this.add(createForm(), BorderLayout.NORTH);
        this.add(scroll, BorderLayout.CENTER);
    }

    public JPPanel createForm() {
        JPPanel form = new JPPanel(new FlowLayout(FlowLayout.LEFT));        
        // The listener is registered before txtFormaContato exists; it runs once for the first
        // selection after the field is created, then on each selection change.
        ItemListener mascara = new ItemListener(){
            public void itemStateChanged(ItemEvent e){
                if (e.getStateChange() == ItemEvent.SELECTED){
                    // A phone type gets a mask with ten digit slots, shown as "(11)2345-6789" once
                    // filled.
                    if (((SubGrupoContato) cbxFormaContato.getSelectedItem()).getGrupoContato().getTpCampo().equals(STR_FONE)){
                        try {
                            txtFormaContato.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("(##)####-####")));                            
                        } catch (ParseException ex){
                            ex.printStackTrace();
                        }
                    } else {
                        // Other types drop the formatter so free text can be typed, and the text
                        // is cleared so masked leftovers do not carry over to the new type.
                        txtFormaContato.setFormatterFactory(null);
                        txtFormaContato.setText("");
                    }
                }
            }
        };
        cbxFormaContato.addItemListener(mascara);
        txtFormaContato = new JFormattedTextField();
        txtFormaContato.setColumns(20);
        txtFormaContato.setDocument(new LimitaTextField(200));
        // The item selected from the start gets its mask too.
        if (cbxFormaContato.getSelectedItem() != null){
            // JComboBox fires no item event for the item already selected when a listener is
            // added, so a synthetic SELECTED event is sent by hand.
            mascara.itemStateChanged(new ItemEvent(cbxFormaContato, ItemEvent.ITEM_STATE_CHANGED, cbxFormaContato.getSelectedItem(), ItemEvent.SELECTED));
        }
        btnFormaContato.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){                
                acaoBotaoAdicionar();
            }
        });
        form.add(cbxFormaContato);
        form.add(txtFormaContato);
        form.add(btnFormaContato);
        return form;
    }    

    /**
     * Accepts the input by field type, then either adds a new entry to the table or shows a
     * warning naming the selected subgroup.
     */
    private void acaoBotaoAdicionar(){
        boolean seguir = false;
        if (((SubGrupoContato) cbxFormaContato.getSelectedItem()).getGrupoContato().getTpCampo().equals(STR_FONE)){
            // The value of a formatted field stays null until a fully filled masked text is
            // committed, so a partly typed number does not pass.
            if (txtFormaContato.getValue() != null){
                seguir = true;
            }                        
        } else if (((SubGrupoContato) cbxFormaContato.getSelectedItem()).getGrupoContato().getTpCampo().equals(STR_EMAIL)){
            Pattern pattern = Pattern.compile("[a-z_][a-z0-9._-]*@.+\\.[a-z]+", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(txtFormaContato.getText());
            if (matcher.matches()){
                seguir = true;
            }
        } else if (txtFormaContato.getText() != null && txtFormaContato.getText().length() > 0){
            seguir = true;
        }
        if (seguir){
            FormaContatoPessoa formaContatoPessoa = new FormaContatoPessoa();
            formaContatoPessoa.setSubGrupoContato((SubGrupoContato) cbxFormaContato.getSelectedItem());
            formaContatoPessoa.setDsFormaContatoPessoa(txtFormaContato.getText());            
            // Stamped as the logged user's id, a space, then the server's date and hour string.
            formaContatoPessoa.setAssuser(JPFramePrincipal.getSessionLogin().getUsuario().getId() + " " + DateServer.getFormatDateHour());
            // table.add also clears the input through limparCampos.
            table.add(formaContatoPessoa);
        } else {             
            JOptionPane.showMessageDialog(this,
                    JPFramePrincipal.getMessageBundle().getResString("msg.parc9978", new Object[] { cbxFormaContato.getSelectedItem() }),
                    UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);      
        }
    }    
    
    public void setValue(Object value) {
        table.setValue(value);
    }

    public Object getValue() {
        return table.getValue();
    }
    
    /**
     * Clearing the value as well as the text keeps a committed phone number from letting the next
     * phone entry pass the null check on add.
     */
    public void limparCampos(){
        txtFormaContato.setText("");
        txtFormaContato.setValue(null);
    }

    /**
     * A table whose rows mirror the set dados; every add and remove changes both the set and the
     * model.
     */
    class JPTable extends JTable {
        
        /**
         * The set that getValue returns; setValue swaps it for the caller's own set.
         */
        private Set dados = new HashSet();
        private List cabecalho;
        /**
         * One flag per header column; isCellEditable reads it by column index.
         */
        private boolean[] columnsCanEdit = null;     
        
        public JPTable() {
            this(Arrays.asList("excluir", "subGrupoContato", "dsFormaContatoPessoa"));
        }

        public JPTable(List cabecalho) {
            super(new ParceriaTableModel(null, cabecalho));
            this.cabecalho = cabecalho;
            this.setTableProperties();
        }

        public JPTable(Set<Bean> dados, Set cabecalho) {
            super();
            // The header follows the set's iteration order.
            this.cabecalho = new ArrayList(cabecalho);
            this.setValue(dados);
            this.setTableProperties();
        }

        private void setTableProperties() {
            // Only column 0, the button column, can be edited; the other flags keep Java's default
            // of false, so the array needs one entry per header.
            columnsCanEdit = new boolean[cabecalho.size()];
            columnsCanEdit[0] = true;
            this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            this.setRowSelectionAllowed(true);
            this.getTableHeader().setReorderingAllowed(false);
            this.setRowHeight(30);
            this.setIntercellSpacing(new Dimension(3, 3));
        }

        public void add(Object item) {
            // Added to the set and to the model, so later removal by row index finds the same
            // object in both.
            dados.add(item);
            ((ParceriaTableModel)getModel()).addRow(item);
            limparCampos();
        }

        public void remove() {
            if (getSelectedRow() != -1) {
                // The row object is read before the model row is removed, because after that the
                // index points at a different row.
                dados.remove(((ParceriaTableModel)getModel()).getRow(getSelectedRow()));
                ((ParceriaTableModel)getModel()).removeRow(getSelectedRow());
            } else {
                JOptionPane.showMessageDialog(this,
                        JPFramePrincipal.getMessageBundle().getResString("msg.parc9990"),
                        UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);                
            }
        }

        /**
         * Copies the set into a list in its iteration order, builds a fresh model with the current
         * headers, and puts a ButtonColumn on column 0. The fixed widths of 75, 425 and 425 take
         * the first three columns, so the headers need at least three entries.
         */
        private void refreshModel() {
            ArrayList dd = new ArrayList();
            if (dados != null) {
                Iterator<Bean> iter = dados.iterator();
                while (iter.hasNext()) {
                    dd.add(iter.next());
                }
            }
            this.setModel(new ParceriaTableModel(dd, cabecalho));
            new ButtonColumn(this, 0);
            int column = 0;
            TableColumn col10 = getColumnModel().getColumn(column++);
            col10.setPreferredWidth(75);
            TableColumn col20 = getColumnModel().getColumn(column++);
            col20.setPreferredWidth(425);
            TableColumn col30 = getColumnModel().getColumn(column++);
            col30.setPreferredWidth(425);
        }

        public void setValue(Object value) {
            if (value != null) {
                // The cast does not copy, so later adds and removes change the caller's set
                // itself.
                this.dados = (Set) value;
            } else {
                this.dados = new HashSet();
            }
            this.refreshModel();
        }

        public Object getValue() {
            return dados;
        }

        public List getCabecalho() {
            return cabecalho;
        }

        public void setCabecalho(List cabecalho) {
            this.cabecalho = cabecalho;
        }

        @Override
        public Class<?> getColumnClass(int column) {
            // Column 0 reports JButton as its class, matching the button renderer that
            // refreshModel installs there.
            if (column == 0) {
                return JButton.class;
            } else {
                return super.getColumnClass(column);
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return columnsCanEdit[column];
        }

        public void setColumnsCanEdit(boolean[] columnsCanEdit) {
            this.columnsCanEdit = columnsCanEdit;
        }
    }

    /**
     * Renders each cell of one column as a remove icon button and edits it with a second button;
     * clicking that button removes the row being edited.
     */
    class ButtonColumn extends AbstractCellEditor implements TableCellRenderer, TableCellEditor, ActionListener {
        private JTable table;
        private JButton renderButton;
        private JButton editButton;
        private String text;

        /**
         * Registers itself as both renderer and editor of the given column.
         */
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
            // A focused cell keeps the normal button colours, and a selected one takes the table's
            // selection colours.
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
            // Null shows as an empty label; the text kept here is what getCellEditorValue returns.
            text = (value == null) ? "" : value.toString();
            editButton.setText(text);
            return editButton;
        }

        public Object getCellEditorValue() {
            return text;
        }

        public void actionPerformed(ActionEvent e) {
            // The edit is ended first, so the table leaves editing mode before the row under the
            // editor is removed.
            fireEditingStopped();
            ((JPTable) table).remove();
        }
    }
}
