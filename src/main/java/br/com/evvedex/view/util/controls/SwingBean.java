/*
 * Binds a list of entity rows from a GenericCON controller to Swing form containers, JPTable
 * grids, four navigation buttons and an optional status bar. The field `pos` indexes the current
 * row in `list`. Navigation, insert, delete and refresh each move `pos` and then call
 * populaComponentes, which copies the row's attributes into components whose names are attribute
 * paths. gravar runs the other way: it reads components back into the controller's object, saves
 * it, and rewrites the matching table line. Entity fields found by reflection supply JPA
 * @Column/@JoinColumn metadata, which drives required-field markers, mandatory checks, per-field
 * enabling and decimal scale.
 */
package br.com.evvedex.view.util.controls;

import br.com.evvedex.generic.controle.util.controls.GenericCON;
import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.util.ParseDate;
import br.com.evvedex.util.ParseNumber;
import br.com.evvedex.utilcomp.components.ComponentParceria;
import br.com.evvedex.utilcomp.components.JPCheckBox;
import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.controls.JPStatusBar;
import br.com.evvedex.view.imagens.Imagens;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import com.toedter.calendar.JDateChooser;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class SwingBean implements ActionListener {

    /**
     * buttons, imgIcon, imgDisabled and labelButtons are parallel arrays indexed by the FIRST,
     * PREV, NEXT and LAST constants below, so all four must keep the same order.
     */
    private JButton[] buttons = {new JButton(), new JButton(), new JButton(), new JButton()};
    private ImageIcon[] imgIcon = {Imagens.IMG_FIRST, Imagens.IMG_PREV,
        Imagens.IMG_NEXT, Imagens.IMG_LAST};
    private ImageIcon[] imgDisabled = {Imagens.IMG_FIRST_DESAB, Imagens.IMG_PREV_DESAB,
        Imagens.IMG_NEXT_DESAB, Imagens.IMG_LAST_DESAB
    };
    private String[] labelButtons = JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.primeiro",
        "str.anterior", "str.proximo", "str.ultimo"
    });
    public static final int FIRST = 0;
    public static final int PREV = 1;
    public static final int NEXT = 2;
    public static final int LAST = 3;
    /**
     * Principal containers drive default saves, checks and population; arrOthers holds secondary
     * containers that callers address by index through the positions arrays of gravar and
     * populaComponentes.
     */
    private ArrayList<Container> arrContainers = new ArrayList();
    private ArrayList<Container> arrOthers = new ArrayList();
    private ArrayList<JPTable> arrTable = new ArrayList();
    private JPStatusBar statusBar;
    private GenericCON control;
    private Class<?> classeView;
    /**
     * Holds String[] entries added by addFilterDescription; this class only stores and clears
     * them.
     */
    private ArrayList filterDescription = new ArrayList();
    private Logger logger = Logger.getLogger("br.com.evvedex.view.util.controls");
    /**
     * Index of the current row in list; -1 means no current row. Several methods reset it to -1 so
     * that setCurrentRowAtRangeIndex will not skip repopulating.
     */
    private int pos = -1;
    private List list = new ArrayList();
    private String mensagem;

    public SwingBean(Class<?> classeView, GenericCON control) {
        this(classeView, control, true);
    }

    /**
     * With popularLista false, no query runs and the list stays empty; the controller's fetch size
     * is set to 0 instead.
     */
    public SwingBean(Class<?> classeView, GenericCON control, boolean popularLista) {
        this.control = control;
        this.classeView = classeView;
        if (popularLista) {
            list = getLista();
        } else {
            control.setMaxFetchSize(0);
        }
        // Each button reports to actionPerformed on this object, which dispatches by comparing the
        // event source with each button.
        getButton(FIRST).addActionListener(this);
        getButton(PREV).addActionListener(this);
        getButton(NEXT).addActionListener(this);
        getButton(LAST).addActionListener(this);
        setButtonIcons(getButton(FIRST), imgIcon[FIRST], imgDisabled[FIRST]);
        setButtonIcons(getButton(PREV), imgIcon[PREV], imgDisabled[PREV]);
        setButtonIcons(getButton(NEXT), imgIcon[NEXT], imgDisabled[NEXT]);
        setButtonIcons(getButton(LAST), imgIcon[LAST], imgDisabled[LAST]);
        getButton(FIRST).setToolTipText(this.labelButtons[FIRST]);
        getButton(PREV).setToolTipText(this.labelButtons[PREV]);
        getButton(NEXT).setToolTipText(this.labelButtons[NEXT]);
        getButton(LAST).setToolTipText(this.labelButtons[LAST]);
    }

    /**
     * Returns true when there is nothing to do (no rows, or already on row 0); otherwise the
     * result of repopulating the form.
     */
    public boolean primeiro() {
        if (getRowCount() > 0 && pos != 0) {
            pos = 0;
            return populaComponentes();
        }
        return true;

    }

    /**
     * Does nothing on the first row or with no current row (pos -1).
     */
    public boolean anterior() {
        if (getCurrentRowIndex() > 0) {
            pos--;
            return populaComponentes();
        }
        return true;
    }

    public boolean proximo() {
        // Moves forward only while a next row exists; for example, with 3 rows and pos 1 it goes
        // to 2, and with pos 2 it stays.
        if ((getCurrentRowIndex() + 1) < getRowCount()) {
            pos++;
            return populaComponentes();
        }
        return true;
    }

    public boolean ultimo() {
        // With 5 rows and pos 2, pos becomes 4. With an empty list the target is -1, so either pos
        // already equals it or the >= 0 guard skips population.
        if (getCurrentRowIndex() != (getRowCount() - 1)) {
            pos = getRowCount() - 1;
            if (getCurrentRowIndex() >= 0) {
                return populaComponentes();
            }
        }
        return true;

    }

    public boolean inserir() {
        // On a successful include, the controller's object is appended as the last row and a blank
        // line is added to every table, so table row counts stay equal to the list size.
        if (control.incluir()) {
            list.add(control.getObjeto());
            if (arrTable.size() > 0) {
                for (JPTable table : arrTable) {
                    ((DefaultTableModel) table.getModel()).addRow(new Object[table.getColumnCount()]);
                }
            }
            // Moves to the new last row, which fills the form from the new object; components are
            // then enabled according to the controller's action.
            setCurrentRowAtRangeIndex(getRowCount() - 1);
            enableComponents(control.getAcao());
            setMensagem(control.getMensagem());
            return true;
        }
        return false;
    }

    public boolean gravar() {
        return gravar(true);
    }

    public boolean gravar(boolean disableForm) {
        return gravar(null, control, disableForm);
    }

    /**
     * Saves either the principal containers (positions null) or the arrOthers containers picked by
     * index, through the given controller. Returns false when a required field is empty or when no
     * container is selected.
     */
    public boolean gravar(int[] positions, GenericCON genericControl, boolean disableForm) {
        List<Container> containers = arrContainers;
        if (positions != null) {
            containers = new ArrayList<Container>();
            for (int i : positions) {
                containers.add(arrOthers.get(i));
            }
        }
        String attr;
        // checkFieldsMandatory returns null for an empty list, so containers.get(0) below is
        // reached only when at least one container exists.
        if ((attr = checkFieldsMandatory(containers)) != null) {
            setMensagem(JPFramePrincipal.getMessageBundle().getResString("45010",
                    new Object[]{getControl().getLabel(attr)}));
            JOptionPane.showMessageDialog(containers.get(0), getMensagem(),
                    UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // The action is read before genericControl.gravar() runs, so refreshTableLine gets the
        // action that was in effect when the save started ('I' targets the last table line).
        char acao = genericControl.getAcao();
        boolean status = false;
        if (!containers.isEmpty()) {
            for (Container container : containers) {
                for (Component component : container.getComponents()) {
                    Object value = null;
                    // ComponentParceria is tested first, so a component that is also a JTextField
                    // is read through getValue. JPLabels with null text and all other component
                    // types are skipped.
                    if (component instanceof ComponentParceria) {
                        value = ((ComponentParceria) component).getValue();
                    } else if (component instanceof JTextField) {
                        value = ((JTextField) component).getText();
                    } else if (component instanceof JComboBox) {
                        value = ((JComboBox) component).getSelectedItem();
                    } else if (component instanceof JDateChooser) {
                        value = ((JDateChooser) component).getDate();
                    } else if (component instanceof JPLabel) {
                        value = ((JPLabel) component).getText();
                        if (value == null) {
                            continue;
                        }
                    } else {
                        continue;
                    }
                    ((Bean) genericControl.getObjeto()).setAttribute(component.getName().lastIndexOf(".") == -1 ? component.getName() : component.getName().substring(component.getName().lastIndexOf(".") + 1), value);
                }
            }
            status = genericControl.gravar();
        }
        // The controller's message is published whether or not the save succeeded.
        setMensagem(genericControl.getMensagem());
        if (status) {
            refreshTableLine(acao);
            if (disableForm) {
                // After a successful save the form is disabled by default: 'Y' has no case in
                // enableComponents, so every non-label component is turned off.
                enableComponents('Y');
            }
        }
        return status;
    }

    public boolean excluir() {
        // The controller deletes the row currently shown, not its own previous object.
        control.setObjeto(getCurrentRow());
        if (control.excluir()) {
            // pos is not changed yet, so the same index removes the matching line from every table
            // after the list entry is gone.
            list.remove(getCurrentRowIndex());
            if (arrTable.size() > 0) {
                for (JPTable table : arrTable) {
                    ((DefaultTableModel) table.getModel()).removeRow(getCurrentRowIndex());
                }
            }
            if (list.size() > 0) {
                // Selects the previous row. Deleting index 3 leaves index 2; deleting index 0
                // selects the new index 0. pos is reset first so that in the second case
                // setCurrentRowAtRangeIndex does not skip because the target equals the old pos.
                int currentRowIndex = getCurrentRowIndex();
                pos = -1;
                setCurrentRowAtRangeIndex((currentRowIndex == 0) ? 0 : currentRowIndex - 1);
            } else {
                pos = -1;
                clearFields();
            }
            setMensagem(control.getMensagem());
            return true;
        } else {
            return false;
        }
    }

    public boolean editar() {
        // The current row is reloaded from the database before editing starts, so the form and its
        // table line show stored values.
        refresh(REFRESH_WITH_DB_CURRENT_ROW);
        boolean status = false;
        if (status = control.alterar()) {
            enableComponents(control.getAcao());
        }
        setMensagem(control.getMensagem());
        return status;
    }

    public boolean cancelar() {
        // The cancel message is set only when the reload succeeds; otherwise the message from the
        // controller's query stays.
        if (executeQuery()) {
            setMensagem(JPFramePrincipal.getMessageBundle().getResString("02533"));
        }
        // The action is cleared and, because 'Y' falls outside the enableComponents switch, every
        // editable component is disabled.
        control.setAcao(' ');
        enableComponents('Y');
        return true;
    }

    private boolean populaComponentes() {
        try {
            // The navigation message is set first; any exception during population is logged and
            // reported as false, leaving components partly filled.
            setMensagem(JPFramePrincipal.getMessageBundle().getResString("02528"));
            if (!arrContainers.isEmpty()) {
                populaComponentes(arrContainers);
            }
            if (!arrOthers.isEmpty()) {
                populaComponentes(arrOthers);
            }
            if (arrTable.size() > 0) {
                for (JPTable table : arrTable) {
                    // Selects the line at pos in every registered table, so table lines must stay
                    // index-aligned with list.
                    table.setRowSelectionInterval(pos, pos);
                }
            }
            updateNavButtonsStates(true);
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "Erro ao popular form com dados do controle", ex);
            return false;
        }
        return true;
    }

    /**
     * Populates only the principal containers or, given positions, the arrOthers entries at those
     * indices; errors propagate to the caller here.
     */
    public void populaComponentes(int[] positions) throws Exception {
        List<Container> containers = arrContainers;
        if (positions != null) {
            containers = new ArrayList<Container>();
            for (int i : positions) {
                containers.add(arrOthers.get(i));
            }
        }
        populaComponentes(containers);
    }

    private void populaComponentes(List<Container> containers) throws Exception {
        Object value;
        for (Container container : containers) {
            for (Component component : container.getComponents()) {
                // Labels, combos and text fields receive getFormattedValue output (dates and
                // decimals as text); date choosers and ComponentParceria receive the raw attribute
                // value. getCurrentRow is called for each component, and the component name is
                // used as the attribute path.
                if (component instanceof JPLabel) {
                    value = getFormattedValue(((Bean) getCurrentRow()).getAttribute(component.getName()),
                            component.getName());
                    ((JPLabel) component).setText(value != null ? value.toString() : null);
                } else if (component instanceof JComboBox) {
                    value = getFormattedValue(((Bean) getCurrentRow()).getAttribute(component.getName()),
                            component.getName());
                    ((JComboBox) component).getModel().setSelectedItem(value);
                } else if (component instanceof JDateChooser) {
                    value = ((Bean) getCurrentRow()).getAttribute(component.getName());
                    ((JDateChooser) component).setDate((Date) value);
                } else if (component instanceof ComponentParceria) {
                    value = ((Bean) getCurrentRow()).getAttribute(component.getName());
                    ((ComponentParceria) component).setValue(value);
                } else if (component instanceof JTextField) {
                    value = getFormattedValue(((Bean) getCurrentRow()).getAttribute(component.getName()),
                            component.getName());
                    ((JTextField) component).setText(value != null ? value.toString() : null);
                }
            }
        }
    }

    /**
     * Replaces the current list element and makes it the controller's object. The action is
     * blanked while setObjeto runs and then restored, so the controller keeps its prior action.
     */
    public void changeCurrentRow(Object obj) {
        list.set(this.getCurrentRowIndex(), obj);
        char acao = getControl().getAcao();
        getControl().setAcao(' ');
        getControl().setObjeto(obj);
        getControl().setAcao(acao);
        populaComponentes();
    }

    private void refreshTableLine(char acao) {
        if (arrTable.size() > 0) {
            // For an insert ('I') the line to rewrite is the last one; otherwise it is the current
            // row.
            int j, linha = (acao == 'I') ? getRowCount() - 1 : getCurrentRowIndex();
            for (JPTable table : arrTable) {
                j = 0;
                Enumeration<TableColumn> columns = table.getColumnModel().getColumns();
                while (columns.hasMoreElements()) {
                    TableColumn campo = columns.nextElement();
                    // Each column identifier is read as an attribute path on the controller's
                    // object, and values are written left to right in column-model order; for
                    // example, columns "codigo" and "dataCadastro" fill cells 0 and 1, the date as
                    // formatted text.
                    Object column = getFormattedValue(((Bean) control.getObjeto()).getAttribute(campo.getIdentifier().toString()), campo.getIdentifier().toString());
                    table.getModel().setValueAt(column, linha, j++);
                }
            }
        }
    }
    /**
     * Codes accepted by refresh; any other value returns false without doing anything.
     */
    public static final int REFRESH_WITH_DB_CURRENT_ROW = 100;
    public static final int REFRESH_WITH_DB_ALL_ROWS = 101;
    public static final int REFRESH_WITH_LOCAL_CURRENT_ROW = 102;

    public boolean refresh(int tipo) {
        switch (tipo) {
            case REFRESH_WITH_DB_CURRENT_ROW:
                // Reloads the current row by its key, stores the reloaded object at the same list
                // index, and rewrites its form and table line; 'A' makes refreshTableLine target
                // the current row.
                control.localizar(((Bean) getCurrentRow()).getKey());
                list.set(getCurrentRowIndex(), control.getObjeto());
                populaComponentes();
                refreshTableLine('A');
                return true;
            case REFRESH_WITH_DB_ALL_ROWS:
                return executeQuery();
            case REFRESH_WITH_LOCAL_CURRENT_ROW:
                populaComponentes();
                return true;
        }
        return false;
    }

    public boolean checkFieldsMandatory() {
        String attr;
        // Public variant for the principal containers only; it shows the same warning dialog as
        // gravar and sets the same message.
        if ((attr = checkFieldsMandatory(arrContainers)) != null) {
            setMensagem(JPFramePrincipal.getMessageBundle().getResString("45010",
                    new Object[]{getControl().getLabel(attr)}));
            JOptionPane.showMessageDialog(arrContainers.get(0), getMensagem(),
                    UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    private String checkFieldsMandatory(List<Container> containers) {
        if (!containers.isEmpty()) {
            for (Container container : containers) {
                for (Component component : container.getComponents()) {
                    // Only named components are checked; the name is resolved to an entity field
                    // through getField.
                    if (component.getName() != null) {
                        try {
                            Field field = this.getField(component.getName());
                            Annotation column = field.getAnnotation(Column.class);
                            // A field counts as required only when its @Column, or failing that
                            // its @JoinColumn, has nullable = false; fields with neither
                            // annotation are skipped.
                            if (column == null) {
                                column = field.getAnnotation(JoinColumn.class);
                                if (column == null || ((JoinColumn) column).nullable()) {
                                    continue;
                                }
                            } else if (((Column) column).nullable()) {
                                continue;
                            }
                            // Returns the name of the first empty required component in container
                            // order. For a text field, empty means null or zero-length text; for
                            // the other three types it means a null value. Other component types
                            // are never reported.
                            if (component instanceof JTextField) {
                                if (((JTextField) component).getText() != null && ((JTextField) component).getText().length() != 0) {
                                    continue;
                                }
                                return component.getName();
                            } else if (component instanceof JComboBox) {
                                if (((JComboBox) component).getSelectedItem() != null) {
                                    continue;
                                }
                                return component.getName();
                            } else if (component instanceof JDateChooser) {
                                if (((JDateChooser) component).getDate() != null) {
                                    continue;
                                }
                                return component.getName();
                            } else if (component instanceof ComponentParceria) {
                                if (((ComponentParceria) component).getValue() != null) {
                                    continue;
                                }
                                return component.getName();
                            }
                        } catch (NoSuchFieldException ex) {
                            // Reflection failures are logged and the component is treated as not
                            // required, so the scan goes on.
                            Logger.getLogger(SwingBean.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (SecurityException ex) {
                            Logger.getLogger(SwingBean.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (NoSuchMethodException ex) {
                            Logger.getLogger(SwingBean.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
            }
        }
        return null;
    }

    private void enableComponents(char acao) {
        if (!arrContainers.isEmpty()) {
            enableComponents(acao, arrContainers);
        }
        if (!arrOthers.isEmpty()) {
            enableComponents(acao, arrOthers);
        }
    }

    private void enableComponents(char acao, List<Container> containers) {
        boolean enable;
        for (Container container : containers) {
            enable = false;
            // 'I' enables everything; 'A' decides per component below; any other action leaves
            // enable false and disables every component that is not a JLabel or JTabbedPane.
            switch (acao) {
                case 'I':
                    enable = true;
                    break;
                case 'A':
                    for (Component component : container.getComponents()) {
                        // Under 'A', unnamed components are left as they are; named ones are
                        // enabled when their field has no column annotation or an updatable one,
                        // and disabled otherwise.
                        if (component.getName() != null) {
                            try {
                                Field field = this.getField(component.getName());
                                Annotation column = field.getAnnotation(Column.class);
                                if (column == null) {
                                    column = field.getAnnotation(JoinColumn.class);
                                    if (column == null) {
                                        component.setEnabled(true);
                                        continue;
                                    }
                                    if (((JoinColumn) column).updatable()) {
                                        component.setEnabled(true);
                                        continue;
                                    }
                                } else if (((Column) column).updatable()) {
                                    component.setEnabled(true);
                                    continue;
                                }
                                component.setEnabled(false);
                            } catch (NoSuchFieldException ex) {
                                Logger.getLogger(SwingBean.class.getName()).log(Level.SEVERE, "Atributo não encontrado ao (des)habilitar componentes: {0}", ex.getMessage());
                            } catch (SecurityException ex) {
                                Logger.getLogger(SwingBean.class.getName()).log(Level.SEVERE, null, ex);
                            } catch (NoSuchMethodException ex) {
                                Logger.getLogger(SwingBean.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                    }
                    // Skips the blanket enable loop below, which would otherwise override the
                    // per-field settings just made.
                    continue;
            }
            for (Component component : container.getComponents()) {
                if (!(component instanceof JLabel) && !(component instanceof JTabbedPane)) {
                    component.setEnabled(enable);
                }
            }
        }
    }

    public Object getCurrentRow() {
        // Side effect: an out-of-range pos is reset to -1 before null is returned.
        if ((getCurrentRowIndex() != -1) && (list.size() > getCurrentRowIndex())) {
            return list.get(getCurrentRowIndex());
        } else {
            pos = -1;
            return null;
        }
    }

    public void setCurrentRow(Object row) {
        if (row != null) {
            // Rows are matched by key, so an equal but different instance (for example, after a
            // reload) still moves the form to that row. If no key matches, nothing changes.
            Object key = ((Bean) row).getKey();
            int i = 0;
            for (Object item : list) {
                // Keys are compared by value, so a reloaded row with an equal key is found.
                if (Objects.equals(((Bean) item).getKey(), key)) {
                    pos = -1;//força atualização do form
                    setCurrentRowAtRangeIndex(i);
                    break;
                }
                i++;
            }
        } else {
            pos = -1;
            // A null row clears the form and leaves no current row.
            clearFields();
        }
    }

    public int getCurrentRowIndex() {
        return pos;
    }

    public void setCurrentRowAtRangeIndex(int row) {
        // Does nothing when row already equals pos, which is why callers set pos to -1 to force a
        // repopulation. An index at or past the end clears the form but leaves pos unchanged.
        if (pos != row) {
            if (row < getRowCount()) {
                pos = row;
                populaComponentes();
            } else {
                clearFields();
            }
        }
    }

    public Object getRowAtRangeIndex(int row) {
        return list.get(row);
    }

    private void clearFields() {
        if (!arrContainers.isEmpty()) {
            clearFields(arrContainers);
        }
        if (!arrOthers.isEmpty()) {
            clearFields(arrOthers);
        }
    }

    private void clearFields(List<Container> containers) {
        for (Container container : containers) {
            for (Component component : container.getComponents()) {
                if (component instanceof JTextField) {
                    ((JTextField) component).setText("");
                } else if (component instanceof JPLabel) {
                    ((JPLabel) component).setText("");
                } else if (component instanceof JComboBox) {
                    ((JComboBox) component).setSelectedIndex(-1);
                } else if (component instanceof JDateChooser) {
                    ((JDateChooser) component).setDate(null);
                } else if (component instanceof ComponentParceria) {
                    ((ComponentParceria) component).setValue(null);
                }
            }
        }
    }

    public int getRowCount() {
        return list.size();
    }

    public void add(Container container) {
        add(container, true);
    }

    public void add(Container container, boolean principal) {
        add(container, principal, -1);
    }

    /**
     * indice inserts a secondary container at that position in arrOthers; -1 appends. These
     * indices are the ones later passed in positions arrays.
     */
    public void add(Container container, boolean principal, int indice) {
        if (principal) {
            arrContainers.add(container);
        } else {
            if (indice == -1) {
                arrOthers.add(container);
            } else {
                arrOthers.add(indice, container);
            }
        }
        String nmComponent = null;
        for (Component component : container.getComponents()) {
            // A JLabel is decorated only when it has a labelFor component, and it takes that
            // component's name; a JPCheckBox uses its own name. Every other component is skipped.
            if ((component instanceof JLabel) && ((JLabel) component).getLabelFor() != null) {
                nmComponent = ((JLabel) component).getLabelFor().getName();
            } else if (component instanceof JPCheckBox) {
                nmComponent = component.getName();
            } else {
                continue;
            }
            // The text comes from the controller, and "*" is appended when the field is
            // non-nullable; for example, "Nome" becomes "Nome*".
            String strLabel = control.getLabel(nmComponent);
            try {
                Field field = this.getField(nmComponent);
                Annotation column = field.getAnnotation(Column.class);
                if (column == null) {
                    column = field.getAnnotation(JoinColumn.class);
                    if (column != null && !((JoinColumn) column).nullable()) {
                        strLabel += "*";
                    }
                } else if (!((Column) column).nullable()) {
                    strLabel += "*";
                }
            } catch (NoSuchFieldException ex) {
                Logger.getLogger(SwingBean.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SecurityException ex) {
                Logger.getLogger(SwingBean.class.getName()).log(Level.SEVERE, null, ex);
            } catch (NoSuchMethodException ex) {
                Logger.getLogger(SwingBean.class.getName()).log(Level.SEVERE, null, ex);
            }
            // The component is cast as a JLabel first; if that fails it must be the JPCheckBox
            // from the branch above.
            try {
                ((JLabel) component).setText(strLabel);
            } catch (ClassCastException ex) {
                ((JPCheckBox) component).setText(strLabel);
            }
        }
    }

    // Resolves dotted attribute paths (e.g. "a.b") through the getters of each level
    public Field getField(String nmField) throws NoSuchFieldException, SecurityException, NoSuchMethodException {
        // Example with "cliente.endereco": it looks for getCliente on the entity class, falling
        // back to its direct superclass, switches to that getter's return type, and then looks up
        // field "endereco" there. Only one superclass level is searched at each step.
        Class<?> classOrigem = control.getClassDAO();
        int aux = -1;
        while ((aux = nmField.indexOf(".")) != -1) {
            Method method = null;
            try {
                method = classOrigem.getDeclaredMethod("get" + nmField.substring(0, 1).toUpperCase() + nmField.substring(1, aux), null);
            } catch (NoSuchMethodException ex) {
                method = classOrigem.getSuperclass().
                        getDeclaredMethod("get" + nmField.substring(0, 1).toUpperCase() + nmField.substring(1, aux), null);
            }
            classOrigem = method.getReturnType();
            // Each pass removes one leading segment, so the loop ends when no dot remains and
            // nmField is the final field name.
            nmField = nmField.substring(aux + 1);
        }
        try {
            return classOrigem.getDeclaredField(nmField);
        } catch (NoSuchFieldException ex) {
            return classOrigem.getSuperclass().getDeclaredField(nmField);
        }
    }

    public void add(JPTable table) {
        arrTable.add(table);
    }

    /**
     * Registering the bar shows the current position, count and message at once.
     */
    public void add(JPStatusBar statusBar) {
        this.statusBar = statusBar;
        refreshStatusBar();
    }

    public GenericCON getControl() {
        return control;
    }

    public List<Object> getAllRows() {
        return list;
    }

    public void clear() {
        // With fetch size 0, the next query is expected to load no rows. executeQuery then clears
        // the form and resets navigation.
        control.setMaxFetchSize(0);
        executeQuery();
    }

    public void refreshStatusBar() {
        if (statusBar != null) {
            // The index is shown one-based, so no current row (pos -1) is displayed as 0.
            statusBar.setCurrentRowIndex(getCurrentRowIndex() + 1);
            statusBar.setRowCount(getRowCount());
            statusBar.setMessage(getMensagem());
        }
    }

    private Object getFormattedValue(Object value, String nmAtributo) {
        // Dates are formatted through ParseDate. Double and Float are formatted with the field's
        // scale. Every other type is returned unchanged.
        if (value instanceof Date) {
            value = new ParseDate().formatDateToString((Date) value);
        } else if (value instanceof Double || value instanceof Float) {
            // Scale defaults to 2 when the field cannot be resolved or has no @Column.
            int scale = 2;
            try {
                Field field = this.getField(nmAtributo);
                // A resolved @Column without an explicit scale carries JPA's default scale of 0,
                // so 0 is what gets passed to the formatter in that case.
                Annotation column = field.getAnnotation(Column.class);
                if (column != null) {
                    scale = ((Column) column).scale();
                }
            } catch (NoSuchFieldException ex) {
                Logger.getLogger(SwingBean.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SecurityException ex) {
                Logger.getLogger(SwingBean.class.getName()).log(Level.SEVERE, null, ex);
            } catch (NoSuchMethodException ex) {
                Logger.getLogger(SwingBean.class.getName()).log(Level.SEVERE, null, ex);
            }
            value = new ParseNumber().formatNumberToString((Number) value, scale);
        }
        return value;
    }

    public JButton getButton(int button) {
        return buttons[button];
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == getButton(FIRST)) {
            primeiro();
        } else if (e.getSource() == getButton(PREV)) {
            anterior();
        } else if (e.getSource() == getButton(NEXT)) {
            proximo();
        } else if (e.getSource() == getButton(LAST)) {
            ultimo();
        }
    }

    /**
     * A false status disables all four buttons. For example, with 3 rows, pos 0 disables
     * FIRST/PREV and enables NEXT/LAST, while pos 2 does the reverse; a single row disables all
     * four.
     */
    void updateNavButtonsStates(boolean status) {
        if (!status || getRowCount() <= 0 || getCurrentRowIndex() <= 0) {
            getButton(FIRST).setEnabled(false);
            getButton(PREV).setEnabled(false);
        } else {
            getButton(FIRST).setEnabled(true);
            getButton(PREV).setEnabled(true);
        }
        if (!status || getRowCount() <= 0 || (getCurrentRowIndex() == (getRowCount() - 1))) {
            getButton(NEXT).setEnabled(false);
            getButton(LAST).setEnabled(false);
        } else {
            getButton(NEXT).setEnabled(true);
            getButton(LAST).setEnabled(true);
        }
    }

    private void setButtonIcons(JButton button, ImageIcon icon, ImageIcon disabled) {
        button.setIcon(icon);
        button.setDisabledIcon(disabled);
    }

    public String getMensagem() {
        return mensagem;
    }

    /**
     * Every message change is pushed straight to the status bar together with the current position
     * and count.
     */
    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
        refreshStatusBar();
    }

    protected List getLista() {
        return control.getLista();
    }

    public boolean executeQuery() {
        // The list is replaced before the current row is read, so under action 'A' the row below
        // is the new list's element at the old index; setCurrentRow then locates its key in the
        // new list.
        list = getLista();
        // A failed query (null) leaves an empty list, and the false result tells the caller.
        boolean executou = list != null;
        if (!executou) {
            list = new ArrayList();
        }
        setMensagem(control.getMensagem());
        Object row = null;
        if (control.getAcao() == 'A') {
            row = getCurrentRow();
        }
        if (arrTable.size() > 0) {
            for (JPTable table : arrTable) {
                // Tables are refreshed before a row is reselected, because populaComponentes
                // selects the current line in each table.
                table.refreshTable(JPTable.UPDATE_EXCLUSIVA);
            }
        }
        if (row != null) {
            setCurrentRow(row);
        } else {
            // Without a row to keep, pos is reset so index 0 is always repopulated; an empty list
            // instead clears the form, because 0 is not below a row count of 0.
            pos = -1;
            setCurrentRowAtRangeIndex(0);
        }
        return executou;
    }

    public ArrayList getFilterDescription() {
        return filterDescription;
    }

    public void addFilterDescription(String[] pesquisa) {
        filterDescription.add(pesquisa);
    }

    public void clearFilterDescription() {
        filterDescription.clear();
    }

    public Class<?> getClasseView() {
        return classeView;
    }
}
