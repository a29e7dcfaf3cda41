/*
 * Shows the rows of a SwingBean in a Swing table, one column per attribute path in VARS_TAB, and
 * keeps the bean in step with the table's selection and edits. refreshTable rebuilds every model
 * row from swingBean.getAllRows(). Date values become text, and Double values become text whose
 * decimal count is the scale of the JPA @Column found by reflection along the attribute path. When
 * addSortOnTable(true) is called, a header click sorts the bean's own row list in place, rebuilds
 * the table and restores the current row. On editable Boolean columns a header click checks or
 * unchecks every row instead.
 */
package br.com.evvedex.view.util.controls;

import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.util.ParseDate;
import br.com.evvedex.util.ParseNumber;
import br.com.evvedex.utilcomp.table.JPSortButtonRenderer;
import br.com.evvedex.view.util.ComparatorColumns;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.Column;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class JPTable extends JTable {

    private SwingBean swingBean;
    /**
     * Attribute paths, one per column in model order; a dotted path such as "cliente.saldo" names
     * a nested attribute.
     */
    private String[] VARS_TAB;
    private boolean[] columnsCanEdit = null;
    private Class<?>[] columnsType = null;
    /**
     * Update kinds passed to refreshTable: the constructor passes UPDATE_NOVA and sorting passes
     * UPDATE_GERAL.
     */
    public static final int UPDATE_NOVA = 1;
    public static final int UPDATE_GERAL = 2;
    public static final int UPDATE_EXCLUSIVA = 3;
    /**
     * Header labels for the Boolean toggle: a header reading NENHUM means the next click unchecks
     * all rows, and any other text means it checks all.
     */
    private String TODOS = "Todos";
    private String NENHUM = "Nenhum";

    public JPTable(SwingBean swingBean, String[] VARS_TAB) {
        // Headers come from the resource bundle keyed by VARS_TAB, and the null data array yields
        // a model with no rows.
        super(new DefaultTableModel((Object [][])null, swingBean.getControl().getResourceBundle().getResObject(VARS_TAB)));
        this.swingBean = swingBean;
        this.VARS_TAB = VARS_TAB;
        columnsCanEdit = new boolean[VARS_TAB.length];
        // Until setColumnsType is called, every column reports Object, so Boolean columns render
        // as text and the header toggle never applies.
        columnsType = new Class[VARS_TAB.length];

        for (int i = 0; i < VARS_TAB.length; i++)
            columnsType[i] = Object.class;

        refreshTable(UPDATE_NOVA);

        setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        setRowSelectionAllowed(true);

        // With reordering off, a view column index equals the model index, which setValueAt,
        // isCellEditable and the header listener rely on when they index VARS_TAB and
        // columnsCanEdit directly.
        getTableHeader().setReorderingAllowed(false);

        setRowHeight( 20 );
        setIntercellSpacing( new Dimension( 3, 3 ) );

        // Registers the table with the bean.
        swingBean.add(this);
    }

    public void refreshTable(int tipoAtualizacao) {

        ((DefaultTableModel) getModel()).setRowCount(0);

        for (Object rowBean : swingBean.getAllRows()) {
            Object rowTable[] = new Object[VARS_TAB.length];

            for (int i = 0; i < rowTable.length; i++) 
            {
                Object column = ((Bean) rowBean).getAttribute(VARS_TAB[i]);
                if (column instanceof Date) {
                    column = new ParseDate().formatDateToString((Date) column);
                } else if (column instanceof Double) {
                    // Two decimal places are used when the field cannot be found or has no
                    // @Column.
                    int scale = 2;
                    // Example: for path "cliente.saldo" the loop finds getCliente on the DAO
                    // class, moves to its return type and leaves nmField as "saldo", whose @Column
                    // scale then sets the decimals.
                    Class<?> classOrigem = swingBean.getControl().getClassDAO();
                    String nmField = VARS_TAB[i];
                    int aux = -1;
                    // Follow the getter chain of a dotted path to find the class declaring the field
                    while ((aux = nmField.indexOf(".")) != -1) 
                    {
                        Method method = null;
                        try {
                            // The getter name capitalises only the first letter of the segment, so
                            // "cliente" becomes "getCliente".
                            method = classOrigem.getDeclaredMethod("get" + nmField.substring(0, 1).toUpperCase() + nmField.substring(1, aux), new Class[0]);
                        } catch (NoSuchMethodException ex) {
                            try {
                                method = classOrigem.getMethod("get" + nmField.substring(0, 1).toUpperCase() + nmField.substring(1, aux), new Class[0]);
                            } catch (NoSuchMethodException ex1) {
                                Logger.getLogger(JPTable.class.getName()).log(Level.SEVERE, null, ex1);
                            } catch (SecurityException ex1) {
                                Logger.getLogger(JPTable.class.getName()).log(Level.SEVERE, null, ex1);
                            }
                        }
                        // A getter not declared in the class itself is looked up among its public
                        // methods, inherited from any superclass or interface.
                        classOrigem = method.getReturnType();
                        nmField = nmField.substring(aux + 1);
                    }

                    // Only the class and its direct superclass are searched. A field found there
                    // with @Column but no explicit scale yields the annotation default of 0, so no
                    // decimals are shown.
                    try {
                        Field field = classOrigem.getDeclaredField(nmField);
                        Annotation anColumn = field.getAnnotation(Column.class);
                        if (anColumn != null)
                            scale = ((Column) anColumn).scale();
                    } catch (NoSuchFieldException ex) {
                        try {
                            Field field = classOrigem.getSuperclass().getDeclaredField(nmField);
                            Annotation anColumn = field.getAnnotation(Column.class);
                            if (anColumn != null)
                                scale = ((Column) anColumn).scale();
                        } catch (NoSuchFieldException ex1) {
                            Logger.getLogger(JPTable.class.getName()).log(Level.SEVERE, null, ex1);
                        } catch (SecurityException ex1) {
                            Logger.getLogger(JPTable.class.getName()).log(Level.SEVERE, null, ex1);
                        }
                    } catch (SecurityException ex) {
                        Logger.getLogger(JPTable.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    column = new ParseNumber().formatNumberToString((Double) column, scale);

                }
                // Values that are neither Date nor Double are stored exactly as getAttribute
                // returned them.
                rowTable[i] = column;
            }
            ((DefaultTableModel) getModel()).addRow(rowTable);
        }

    }

    @Override
    public Class<?> getColumnClass(int column) {
        return columnsType[column];
    }

    /**
     * Setting each column's identifier to its attribute path lets ordena pass that path to
     * ComparatorColumns, and the single renderer shared by all headers holds the pressed and
     * selected column state.
     */
    public void addSortOnTable( boolean isAdd )
    {
        if ( isAdd )
        {

            JPSortButtonRenderer renderer = new JPSortButtonRenderer();
            TableColumnModel colModel = getColumnModel();

            for (int i = 0; i < VARS_TAB.length; i++) 
            {       
                if (VARS_TAB[i] != null) 
                {
                    colModel.getColumn( i ).setIdentifier( VARS_TAB[i] );
                    colModel.getColumn( i ).setHeaderRenderer( renderer );
                }
            }

            JTableHeader th = getTableHeader();
            th.addMouseListener(new HeaderListener(this, renderer ));
        }
    }

    public void valueChanged(ListSelectionEvent e) 
    {        
        super.valueChanged(e);
        // Selection is -1 when cleared, for example after refreshTable empties the model, and the
        // bean's current row is then left as it was.
        if ( getSelectedRow() != -1 )
            swingBean.setCurrentRowAtRangeIndex(getSelectedRow());
    }

    public void setValueAt(Object aValue, int row, int column)
    {
        // The model is written first, then the bean attribute for the same row index; no row
        // sorter is installed, so view row, model row and bean list position agree.
        super.setValueAt(aValue, row, column);
        ((Bean)swingBean.getRowAtRangeIndex(row)).setAttribute(VARS_TAB[column], aValue);
    }

    /**
     * The array replaces the current one as given; it must have an entry for every column index
     * the table will ask about.
     */
    public void setColumnsCanEdit(boolean[] columnsCanEdit) {
        this.columnsCanEdit = columnsCanEdit;
    }

    public void setColumnsType(Class[] columnsType) {
        this.columnsType = columnsType;
    }

    /**
     * Editability is decided per column only, the same for every row.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnsCanEdit[columnIndex];
    }

    // Function keys F1-F12 are not handled by the table
    protected boolean processKeyBinding( KeyStroke ks, KeyEvent e, int condition, boolean pressed )
    {
        if ((ks.getKeyCode() == KeyEvent.VK_F1) ||
            (ks.getKeyCode() == KeyEvent.VK_F2) ||
            (ks.getKeyCode() == KeyEvent.VK_F3) ||
            (ks.getKeyCode() == KeyEvent.VK_F4) ||
            (ks.getKeyCode() == KeyEvent.VK_F5) ||
            (ks.getKeyCode() == KeyEvent.VK_F6) ||
            (ks.getKeyCode() == KeyEvent.VK_F7) ||
            (ks.getKeyCode() == KeyEvent.VK_F8) ||
            (ks.getKeyCode() == KeyEvent.VK_F9) ||
            (ks.getKeyCode() == KeyEvent.VK_F10)||
            (ks.getKeyCode() == KeyEvent.VK_F11)||
            (ks.getKeyCode() == KeyEvent.VK_F12)
            )
        {
            // Returning false leaves the key unconsumed, so Swing goes on to bindings of ancestor
            // components and the window, including F2, which JTable would otherwise use to start
            // editing.
            return false;
        }
        else
        {
            return super.processKeyBinding(ks, e, condition, pressed);
        }        
    }

    /**
     * Only the paths change; headers and the array sizes set in the constructor stay as they were,
     * and the new paths take effect on the next refreshTable.
     */
    public void setVARS_TAB(String[] VARS_TAB) {
        this.VARS_TAB = VARS_TAB;
    }

    class HeaderListener extends MouseAdapter
    {
        JTableHeader header = null;

        JPSortButtonRenderer renderer = null;

        JPTable table = null;


        HeaderListener( JPTable table, JPSortButtonRenderer renderer )
        {
            this.table = table;

            this.renderer = renderer;

            this.header = table.getTableHeader();
        }


        public void mousePressed( MouseEvent e )
        {
            if ( !header.isEnabled() )
            {
                return;
            }

            boolean isAscent;

            int col = header.columnAtPoint( e.getPoint() );                        

            // Clicking the header of an editable Boolean column checks or unchecks all rows
            if (table.getColumnClass(col) == Boolean.class	&& columnsCanEdit[col] )
            {
                boolean marcar = !table.getColumnModel().getColumn(col).getHeaderValue().equals(NENHUM);

                for (int i = 0; i < table.getRowCount(); i++) {
                    // Going through table.setValueAt also writes each row's bean attribute.
                    table.setValueAt(marcar, i, col);

                }
                table.getColumnModel().getColumn(col).setHeaderValue(marcar ? NENHUM : TODOS);
                return;
            }

            renderer.setPressedColumn( col );

            renderer.setSelectedColumn( col );

            header.repaint();

            // Any cell edit in progress is committed now, before the rows are sorted and rebuilt
            // beneath it.
            if ( header.getTable().isEditing() )
            {
                header.getTable().getCellEditor().stopCellEditing();
            }

            // State DOWN from the renderer means ascending; any other state sorts descending.
            if ( ( JPSortButtonRenderer.DOWN == renderer.getState( col ) ) )
            {
                isAscent = true;
            }

            else
            {
                isAscent = false;
            }


            ordena(isAscent, col);                
        }


        public void mouseReleased( MouseEvent e )
        {
            renderer.setPressedColumn( -1 );                //clear

            header.repaint();
        }


        public void ordena(boolean isAscent, int col) {                

            // The current row object is saved before sorting, because the sort moves it to another
            // index, and it is handed back after the rebuild.
            Object row = swingBean.getCurrentRow();        

            Comparator comparator = new ComparatorColumns(swingBean.getControl().getDefaultOrderBy(), table.getColumnModel().getColumn( col ).getIdentifier().toString());

            if ( !isAscent)
                comparator = Collections.reverseOrder(comparator);

            // The bean's own list is reordered, so the new order outlives this table view.
            Collections.sort(swingBean.getAllRows(), comparator);   

            // Rebuilding from the sorted list replaces every model row, which also clears the
            // selection before the current row is restored.
            table.refreshTable(UPDATE_GERAL);

            swingBean.setCurrentRow(row);        
        }

    }

}
