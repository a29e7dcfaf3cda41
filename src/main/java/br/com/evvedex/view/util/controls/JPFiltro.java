package br.com.evvedex.view.util.controls;

import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.util.BeanCombo;
import br.com.evvedex.util.ParseDate;
import br.com.evvedex.util.ParseNumber;
import br.com.evvedex.utilcomp.Util;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedNumberField;
import br.com.evvedex.utilcomp.containers.JPPanel;
import br.com.evvedex.view.imagens.Imagens;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.Column;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 *
 * Componente de pesquisa padrão, que deve ser utilizado para que a pesquisa dos controles padronizados
 * contenham esta finalidade
 *
 */
@SuppressWarnings(value = "serial")
public class JPFiltro extends JPanel {

    /* Variáveis do Componente */
    private SwingBean binding;
    private String[] items;
    private boolean[] intervalos;
    private Component[][] components;
    private Object[][] dadosFiltro;
    private Class<?>[] tipos;
    private final int BEGIN = 0;
    private final int END = 1;
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;
    @SuppressWarnings(value = "unchecked")
    private HashMap dadosDefault = new HashMap();
    /* Criterions do select da consulta */
    private ArrayList whereClause;
    /* Orientação definida para o componente */
    private int orientation = VERTICAL;

    /* Método construtor orignal do Bean */
    public JPFiltro() {
    }

    /*
     * Método construtor default de um filtro
     * @param binding: vincula com o Bean Principal do Framework, que em sua construção, incia um outro JBind
     * @param items: Valores estáticos informado pelo provider, que conterá o nome dos campos, e suas respectivas labels
     */
    public JPFiltro(SwingBean binding, String[] items) {
        this(binding, items, VERTICAL);
    }
    
    /*
     * Método construtor de um filtro informando-se a orientação
     * @param binding: vincula com o Bean Principal do Framework, que em sua construção, incia um outro JBind
     * @param items: Valores estáticos informado pelo provider, que conterá o nome dos campos, e suas respectivas labels
     * @param orientation: orientação do filtro
     */
    public JPFiltro(SwingBean binding, String[] items, int orientation) {
        this(binding, items, null, null, null, orientation);
    }

    /*
     * Método construtor de um filtro informando-se os intervalos dos campos, tipos específicos e dados defaults
     * @param binding: vincula com o Bean Principal do Framework, que em sua construção, incia um outro JBind
     * @param items: Valores estáticos informado pelo provider, que conterá o nome dos campos, e suas respectivas labels
     * @param intervalos: informa intervalos de campos, no start e component [*][1]
     * @param tipos: informa tipos específicos a serem definidos, e que não se aplicam em uma mesma classe
     * @param dadosDefault: lista de comboboxes com os dados default informados nas construções dos controles (campos millar)
     */
    public JPFiltro(SwingBean binding, String[] items, boolean[] intervalos, Class<?>[] tipos, HashMap dadosDefault) {
        this(binding, items, intervalos, tipos, dadosDefault, VERTICAL);
    }
    
    /*
     * Método construtor real de um filtro informando-se os intervalos dos campos, tipos específicos e dados defaults
     * @param binding: vincula com o Bean Principal do Framework, que em sua construção, incia um outro JBind
     * @param items: Valores estáticos informado pelo provider, que conterá o nome dos campos, e suas respectivas labels
     * @param intervalos: informa intervalos de campos, no start e component [*][1]
     * @param tipos: informa tipos específicos a serem definidos, e que não se aplicam em uma mesma classe
     * @param dadosDefault: lista de comboboxes com os dados default informados nas construções dos controles (campos millar)
     * @param orientation: orientação do filtro
     */
    public JPFiltro(SwingBean binding, String[] items, boolean[] intervalos, Class<?>[] tipos, HashMap dadosDefault, int orientation) {
        this.binding = binding;
        this.items = items;
        this.intervalos = intervalos;
        this.orientation = orientation;

        // Each row holds a start field in column 0 and, for ranges only, an end field in column 1;
        // dadosFiltro uses the same layout to keep the last searched values.
        components = new Component[items.length][2];
        dadosFiltro = new Object[items.length][2];
        this.tipos = tipos;
        if (this.tipos == null) {
            // A missing types array is filled in per row by jbInit from the reflected field type,
            // so the array given by the caller can be changed in place.
            this.tipos = new Class<?>[items.length];
        }
        this.dadosDefault = dadosDefault;

        // The layout and the search logic both index components, dadosFiltro and tipos by item
        // position, so these arrays must be sized before jbInit runs.
        jbInit();
    }
    
    /**
     * Método para carregar o filtro novamente com um novo Bean
     * @param binding: vincula com o Bean Principal do Framework, que em sua construção, incia um outro JBind
     * @param items: Valores estáticos informado pelo provider, que conterá o nome dos campos, e suas respectivas labels
     * @param intervalos: informa intervalos de campos, no start e component [*][1]
     * @param tipos: informa tipos específicos a serem definidos, e que não se aplicam em uma mesma classe
     * @param dadosDefault: lista de comboboxes com os dados default informados nas construções dos controles (campos millar)
     * @param orientation: orientação do filtro
     */
    public void setVariaveis(SwingBean binding, String[] items, boolean[] intervalos, Class<?>[] tipos, HashMap dadosDefault, int orientation) {
        // Rebuilds all row arrays from the new items, because a shorter or longer item list would
        // no longer match the old ones.
        this.binding = binding;
        this.items = items;
        this.intervalos = intervalos;
        this.orientation = orientation;

        components = new Component[items.length][2];
        dadosFiltro = new Object[items.length][2];
        this.tipos = tipos;
        if (this.tipos == null) {
            this.tipos = new Class<?>[items.length];
        }
        this.dadosDefault = dadosDefault;

        jbInit();
    }

    /* Componentes de tela do filtro */
    private void jbInit() {
        // Builds one label plus input row per item. In VERTICAL mode rows go down the grid; in
        // HORIZONTAL mode each item takes a column with the label above its input.
        this.setLayout(new BorderLayout());
        JPPanel pnlFields = new JPPanel(new GridBagLayout());
        BindingGroup bindingGroup = new BindingGroup();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;

        for (int i = 0; i < items.length; i++) {
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            // The label is added before the field lookup, so an item whose field cannot be
            // resolved still shows its label but gets no input.
            JLabel novoLabel = new JLabel(binding.getControl().getLabel(items[i]));
            novoLabel.setFont(Util.DEFAULT_FONT);
            gridBagConstraints.insets = new Insets(1, 10, 1, 5);
            pnlFields.add(novoLabel, gridBagConstraints);

            gridBagConstraints.insets = new Insets(1, 0, 1, 5);
            try {
                Field field = getField(items[i]);
                // Only rows the caller left untyped take the reflected field type; an explicit
                // type overrides it.
                if (tipos[i] == null) {
                    tipos[i] = field.getType();
                }
                if (orientation == VERTICAL) {
                    gridBagConstraints.gridwidth = 2;
                    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                    gridBagConstraints.gridx++;
                } else {
                    gridBagConstraints.gridy++;
                }
                if (tipos[i] == String.class) {
                    JPTextField novoTextInicio = new JPTextField();
                    novoTextInicio.setName(items[i]);
                    novoTextInicio.setColumns(15);
                    // A null intervalos array means every item gets a start and an end field.
                    if (intervalos == null || intervalos[i]) {
                        // The end field goes one cell to the right first, then gridx is stepped
                        // back so the start field lands to its left in the same row.
                        gridBagConstraints.gridx++;
                        gridBagConstraints.gridwidth = 1;
                        gridBagConstraints.fill = GridBagConstraints.NONE;
                        JPTextField novoTextFim = new JPTextField();
                        novoTextFim.setColumns(15);
                        pnlFields.add(novoTextFim, gridBagConstraints);
                        components[i][1] = novoTextFim;
                        // READ binding copies the start text into the end field as the user types,
                        // so a single value yields an equal start and end unless the end is
                        // edited.
                        Binding beanBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, novoTextInicio, ELProperty.create("${text}"),
                                novoTextFim, BeanProperty.create("text"));
                        bindingGroup.addBinding(beanBinding);
                        gridBagConstraints.gridx--;
                    }
                    pnlFields.add(novoTextInicio, gridBagConstraints);
                    components[i][0] = novoTextInicio;
                } else if (tipos[i] == Date.class) {
                    // Both date choosers take their display pattern from the "dft.dateformat"
                    // resource.
                    JDateChooser novoDateInicio = new JDateChooser(JPFramePrincipal.getResourceBundle().getResString("dft.dateformat"), null, '_');
                    novoDateInicio.setName(items[i]);
                    novoDateInicio.setPreferredSize(new Dimension(110, 20));
                    if (intervalos == null || intervalos[i]) {
                        gridBagConstraints.gridx++;
                        gridBagConstraints.gridwidth = 1;
                        gridBagConstraints.fill = GridBagConstraints.NONE;
                        JDateChooser novoDateFim = new JDateChooser(JPFramePrincipal.getResourceBundle().getResString("dft.dateformat"), null, '_');
                        novoDateFim.setPreferredSize(new Dimension(110, 20));
                        pnlFields.add(novoDateFim, gridBagConstraints);
                        components[i][1] = novoDateFim;
                        Binding beanBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, novoDateInicio, ELProperty.create("${date}"),
                                novoDateFim, BeanProperty.create("date"));
                        bindingGroup.addBinding(beanBinding);
                        gridBagConstraints.gridx--;
                    }
                    pnlFields.add(novoDateInicio, gridBagConstraints);
                    components[i][0] = novoDateInicio;
                } else if (tipos[i] == Long.class || tipos[i] == Integer.class) {
                    // With no @Column annotation the number field allows 8 digits; otherwise the
                    // column length is used.
                    int tamanho = 8;
                    Annotation column = field.getAnnotation(Column.class);
                    if (column != null) {
                        tamanho = ((Column) column).length();
                    }
                    JFormattedNumberField novoIntInicio = new JFormattedNumberField(tamanho);
                    novoIntInicio.setName(items[i]);
                    novoIntInicio.setColumns(10);
                    if (intervalos == null || intervalos[i]) {
                        gridBagConstraints.gridx++;
                        gridBagConstraints.gridwidth = 1;
                        gridBagConstraints.fill = GridBagConstraints.NONE;
                        JFormattedNumberField novoIntFim = new JFormattedNumberField(tamanho);
                        novoIntFim.setColumns(10);
                        pnlFields.add(novoIntFim, gridBagConstraints);
                        components[i][1] = novoIntFim;
                        Binding beanBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, novoIntInicio, ELProperty.create("${text}"),
                                novoIntFim, BeanProperty.create("text"));
                        bindingGroup.addBinding(beanBinding);
                        gridBagConstraints.gridx--;
                    }
                    pnlFields.add(novoIntInicio, gridBagConstraints);
                    components[i][0] = novoIntInicio;
                } else if (tipos[i] == Double.class) {
                    // Decimal fields default to 8 integer and 4 fractional digits, replaced by the
                    // column precision and scale when annotated.
                    int partint = 8;
                    int partdec = 4;
                    Annotation column = field.getAnnotation(Column.class);
                    if (column != null) {
                        partint = ((Column) column).precision();
                        partdec = ((Column) column).scale();
                    }
                    JFormattedNumberField novoDecInicio = new JFormattedNumberField(partint, partdec);
                    novoDecInicio.setName(items[i]);
                    novoDecInicio.setColumns(10);
                    if (intervalos == null || intervalos[i]) {
                        gridBagConstraints.gridx++;
                        gridBagConstraints.gridwidth = 1;
                        gridBagConstraints.fill = GridBagConstraints.NONE;
                        JFormattedNumberField novoDecFim = new JFormattedNumberField(partint, partdec);
                        novoDecFim.setColumns(10);
                        pnlFields.add(novoDecFim, gridBagConstraints);
                        components[i][1] = novoDecFim;
                        Binding beanBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, novoDecInicio, ELProperty.create("${text}"),
                                novoDecFim, BeanProperty.create("text"));
                        bindingGroup.addBinding(beanBinding);
                        gridBagConstraints.gridx--;
                    }
                    pnlFields.add(novoDecInicio, gridBagConstraints);
                    components[i][0] = novoDecInicio;
                } else if(tipos[i] == Character.class) {                    
                    // The combo items come from dadosDefault under the same item name, so a
                    // Character item needs an entry there; with no dadosDefault the combo is empty.
                    JComboBox novoCbx = dadosDefault == null ? new JComboBox() : new JComboBox((Object[])dadosDefault.get(items[i]));
                    novoCbx.setName(items[i]);
                    pnlFields.add(novoCbx, gridBagConstraints);
                    components[i][0] = novoCbx;
                }
                // VERTICAL moves to the next row at column 0; HORIZONTAL moves two columns right
                // and back to the top, since label and input share a column.
                if (orientation == VERTICAL) {
                    gridBagConstraints.gridx = 0;
                    gridBagConstraints.gridy++;
                } else {
                    gridBagConstraints.gridx += 2;
                    gridBagConstraints.gridy = 0;
                }
            } catch (NoSuchFieldException ex) {
                Logger.getLogger(JPFiltro.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SecurityException ex) {
                Logger.getLogger(JPFiltro.class.getName()).log(Level.SEVERE, null, ex);
            } catch (NoSuchMethodException ex) {
                Logger.getLogger(JPFiltro.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        // Binds all start-to-end copies at once after every row exists.
        bindingGroup.bind();
        JToolBar navBar = new JToolBar(JToolBar.HORIZONTAL);
        navBar.setLayout(new FlowLayout());
        navBar.setFloatable(false);
        navBar.setBorderPainted(false);

        JButton btnFiltrar = new JButton();
        AbstractAction actionFiltrar = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The action is also reachable through F5, so it only searches while the button is
                // enabled and visible; the button is stored in the action under "btnFiltrar" for
                // this check.
                if (((JButton) getValue("btnFiltrar")).isEnabled() && ((JButton) getValue("btnFiltrar")).isVisible()) {
                    pesquisar();
                }
            }
        };
        actionFiltrar.putValue("btnFiltrar", btnFiltrar);
        btnFiltrar.setAction(actionFiltrar);
        // WHEN_IN_FOCUSED_WINDOW lets F5 start the search from any field in the window, not just
        // when this panel has focus.
        this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "Filtrar");
        this.getActionMap().put("Filtrar", actionFiltrar);
        btnFiltrar.setText(JPFramePrincipal.getResourceBundle().getResString("str.filtrar"));
        btnFiltrar.setIcon(Imagens.IMG_FILTROMENOR);
        navBar.add(btnFiltrar);
        
        JButton btnCancelar = new JButton(JPFramePrincipal.getResourceBundle().getResString("str.cancelar"), Imagens.IMG_CANCELMENOR);
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent ev) {
                cancelar();
            }
        });
        navBar.add(btnCancelar);
        
        JButton btnLimpar = new JButton(JPFramePrincipal.getResourceBundle().getResString("str.limpar"), Imagens.IMG_LIMPARMENOR);
        btnLimpar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent ev) {
                limparCampos();
            }
        });
        navBar.add(btnLimpar);

        this.add(pnlFields, BorderLayout.CENTER);
        this.add(navBar, BorderLayout.SOUTH);
    }

    /* Limpas todos os campos do filtro */
    private void limparCampos() {
        // Clears the stored values and then pushes the empty values into the fields.
        dadosFiltro = new Object[items.length][2];
        popularCamposDadosFiltro();
    }

    /* Recarrega os campos de envolvidos do filtro se o usuário selecionar a opção cancelar */
    protected void cancelar() {
        // Restores the fields to the values captured by the last search, discarding edits made
        // since.
        popularCamposDadosFiltro();
    }

    /* Preenche os dados armazenados no Objeto Dados Filtro, para os campos do Filtro na tela */
    private void popularCamposDadosFiltro() {
        // Column 1 is null for rows without a range, and those fall through every instanceof test.
        for (int l = 0; l < components.length; l++) {
            for (int c = 0; c < 2; c++) {
                Component componente = components[l][c];
                if (componente instanceof JPTextField) {
                    ((JPTextField) componente).setText(dadosFiltro[l][c] != null ? dadosFiltro[l][c].toString() : "");
                } else if (componente instanceof JDateChooser) {
                    ((JDateChooser) componente).setDate(dadosFiltro[l][c] != null ? (Date) dadosFiltro[l][c] : null);
                } else if(componente instanceof JComboBox) {
                    ((JComboBox)componente).setSelectedItem(dadosFiltro[l][c]);
                }
            }
        }
    }

    /* Método get para retornar os dados informados atualmente no filtro */
    protected Object[][] getDadosFiltro() {
        return dadosFiltro;
    }

    /*
     * Método get para retornar o objeto field e poder identificar, se necessário as anotações
     * @param nmField: nome do campo que possui o Field
     */
    private Field getField(String nmField) throws NoSuchFieldException, SecurityException, NoSuchMethodException {
        // Dotted names such as "a.b" are resolved on the bound bean for the first part and then
        // walked through the field types for the rest.
        int aux = nmField.indexOf(".");
        String fieldSec = "";
        if (aux != -1) {
            fieldSec = nmField.substring(aux + 1);
            nmField = nmField.substring(0, aux);
            return getField(binding.getField(nmField), fieldSec);
        }
        return binding.getField(nmField);
    }

    /*
     * Método get para retornar o objeto field e poder identificar, se necessário as anotações
     * @param nmField: nome do campo que possui o Field
     */
    private Field getField(Field field, String nmField) throws NoSuchFieldException, SecurityException {
        int aux = nmField.indexOf(".");
        String fieldSec = "";
        if (aux != -1) {
            fieldSec = nmField.substring(aux + 1);
            nmField = nmField.substring(0, aux);
        }
        try {
            // For a Set field the next name is looked up on the Set's element type, taken from its
            // generic argument.
            if (field.getType() == Set.class) {
                field = ((Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0]).getDeclaredField(nmField);
            } else {
                field = field.getType().getDeclaredField(nmField);
            }
        } catch (NoSuchFieldException ex) {
            // If the type does not declare the field, one superclass level is tried; deeper
            // inheritance is not searched.
            if (field.getType() == Set.class) {
                field = ((Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0]).getSuperclass().getDeclaredField(nmField);
            } else {
                field = field.getType().getSuperclass().getDeclaredField(nmField);
            }
        }
        // Recurse until no dot is left in the remaining path.
        return aux != -1 ? getField(field, fieldSec) : field;
    }

    /* Método utilizado para pesquisar, e popular as informações na tela conforme descrito dos campos de filtro */
    protected boolean pesquisar() {
        // whereClause is created only here, so hasWhereClause must not be called before the first
        // search.
        whereClause = new ArrayList();
        binding.clearFilterDescription();
        // Stored values are rebuilt from the fields on every search, which is what cancelar later
        // restores.
        dadosFiltro = new Object[items.length][2];
        for (int i = 0; i < components.length; i++) {
            // An item whose field was not found, or whose type has no input, has no component
            // and adds no filter.
            if (components[i][0] == null) {
                continue;
            }
            String nmComponente = components[i][0].getName();
            String resComponente = binding.getControl().getLabel(nmComponente);
            // A name like "cliente.nome" splits into association path "cliente" and property
            // "nome"; a plain name uses path "this". Each criterion is stored as {path,
            // criterion}.
            int aux = nmComponente.lastIndexOf(".");
            String associationPath = aux == -1 ? "this" : nmComponente.substring(0, aux);
            nmComponente = nmComponente.substring(aux + 1);
            if (tipos[i] == String.class) {
                JPTextField componentInit = (JPTextField) components[i][0];
                JPTextField componentEnd = (JPTextField) components[i][1];
                String conteudoInit = componentInit.getText() != null ? componentInit.getText() : "";
                dadosFiltro[i][0] = conteudoInit;
                if (componentEnd != null) {
                    String conteudoEnd = componentEnd.getText() != null ? componentEnd.getText() : "";
                    dadosFiltro[i][1] = conteudoEnd;
                    if (dadosFiltro[i][0].toString().length() > 0 || dadosFiltro[i][1].toString().length() > 0) {
                        // An empty end makes the upper bound "Z"; with start "A" the criterion is
                        // between "A" and "Z", or starts with "Z" ignoring case.
                        if (dadosFiltro[i][1].toString().length() == 0) {
                            conteudoEnd = "Z";
                        }
                        Criterion between = Restrictions.between(nmComponente, conteudoInit, conteudoEnd);
                        // The prefix match uses the end value, so when start and end are equal the
                        // row matches that value or anything starting with it.
                        Criterion like = Restrictions.ilike(nmComponente, conteudoEnd, MatchMode.START);
                        whereClause.add(new Object[]{associationPath, Restrictions.or(between, like)});
                        binding.addFilterDescription(new String[]{resComponente, conteudoInit + " - " + conteudoEnd});
                    }
                } else {
                    if (dadosFiltro[i][0].toString().length() > 0) {
                        whereClause.add(new Object[]{associationPath, Restrictions.ilike(nmComponente, conteudoInit, MatchMode.START)});
                        binding.addFilterDescription(new String[]{resComponente, conteudoInit});
                    }
                }
            } else if (tipos[i] == Date.class) {
                ParseDate parseDate = new ParseDate();
                JDateChooser componentInit = (JDateChooser) components[i][0];
                JDateChooser componentEnd = (JDateChooser) components[i][1];
                dadosFiltro[i][0] = componentInit.getDate();
                // The chooser may carry a time of day; the start is taken from midnight of its day.
                Date inicio = dadosFiltro[i][0] == null ? null : parseDate.parseStringToDate(parseDate.formatDateToString(componentInit.getDate()));
                if (componentEnd != null) {
                    dadosFiltro[i][1] = componentEnd.getDate();
                    if (dadosFiltro[i][0] != null && dadosFiltro[i][1] != null) {
                        // The end date is pushed to 23:59:59 of its day so records later on that
                        // day are included; the start is midnight of its day.
                        GregorianCalendar gc = new GregorianCalendar();
                        gc.setTime(componentEnd.getDate());
                        gc.set(GregorianCalendar.HOUR_OF_DAY, 23);
                        gc.set(GregorianCalendar.MINUTE, 59);
                        gc.set(GregorianCalendar.SECOND, 59);
                        whereClause.add(new Object[]{associationPath, Restrictions.between(nmComponente, inicio, gc.getTime())});
                        binding.addFilterDescription(new String[]{resComponente, parseDate.formatDateToString(componentInit.getDate()) + " - " + parseDate.formatDateToString(gc.getTime())});
                    } else if (dadosFiltro[i][0] != null) {
                        // Only a start date gives an open lower bound, shown as "> date" though
                        // the criterion includes the date itself.
                        whereClause.add(new Object[]{associationPath, Restrictions.ge(nmComponente, inicio)});
                        binding.addFilterDescription(new String[]{resComponente, "> " + parseDate.formatDateToString(componentInit.getDate())});
                    } else if (dadosFiltro[i][1] != null) {
                        GregorianCalendar gc = new GregorianCalendar();
                        gc.setTime(componentEnd.getDate());
                        gc.set(GregorianCalendar.HOUR_OF_DAY, 23);
                        gc.set(GregorianCalendar.MINUTE, 59);
                        gc.set(GregorianCalendar.SECOND, 59);
                        whereClause.add(new Object[]{associationPath, Restrictions.le(nmComponente, gc.getTime())});
                        binding.addFilterDescription(new String[]{resComponente, "< " + parseDate.formatDateToString(gc.getTime())});
                    }
                } else {
                    // A single date field without range matches from midnight of the chosen date
                    // through 23:59:59 of that day.
                    if (dadosFiltro[i][0] != null) {
                        GregorianCalendar gc = new GregorianCalendar();
                        gc.setTime(componentInit.getDate());
                        gc.set(GregorianCalendar.HOUR_OF_DAY, 23);
                        gc.set(GregorianCalendar.MINUTE, 59);
                        gc.set(GregorianCalendar.SECOND, 59);
                        whereClause.add(new Object[]{associationPath, Restrictions.between(nmComponente, inicio, gc.getTime())});
                        binding.addFilterDescription(new String[]{resComponente, parseDate.formatDateToString(componentInit.getDate()) + " - " + parseDate.formatDateToString(gc.getTime())});
                    }
                }
            } else if (tipos[i] == Character.class) {
                Object item = ((JComboBox)components[i][0]).getSelectedItem();
                if(item != null) {
                    dadosFiltro[i][0] = item;
                    // Combo items are either BeanCombo or Bean; anything else in the list fails
                    // the cast to Bean.
                    if(item instanceof BeanCombo) {
                        whereClause.add(new Object[]{associationPath, Restrictions.eq(nmComponente, ((BeanCombo)item).getKey())});
                        binding.addFilterDescription(new String[]{resComponente, item.toString()});
                    } else {
                        whereClause.add(new Object[]{associationPath, Restrictions.eq(nmComponente, ((Bean)item).getKey())});
                        binding.addFilterDescription(new String[]{resComponente, item.toString()});
                    }
                }
            } else {
                ParseNumber parseNumber = new ParseNumber();
                JFormattedNumberField componentInit = (JFormattedNumberField) components[i][0];
                JFormattedNumberField componentEnd = (JFormattedNumberField) components[i][1];
                // An empty number field gives null, so that side is left open; text that does not
                // parse throws NumberFormatException.
                Object conteudoInit = getValue(componentInit.getText(), tipos[i]);
                dadosFiltro[i][0] = conteudoInit;
                if (componentEnd != null) {
                    Object conteudoEnd = getValue(componentEnd.getText(), tipos[i]);
                    dadosFiltro[i][1] = conteudoEnd;
                    if (dadosFiltro[i][0] != null && dadosFiltro[i][1] != null) {
                        whereClause.add(new Object[]{associationPath, Restrictions.between(nmComponente, conteudoInit, conteudoEnd)});
                        binding.addFilterDescription(new String[]{resComponente, parseNumber.formatNumberFromString(conteudoInit.toString(), componentInit.getMaxDecimal())
                            + " - " + parseNumber.formatNumberFromString(conteudoEnd.toString(), componentEnd.getMaxDecimal())});
                    } else if (dadosFiltro[i][0] != null) {
                        whereClause.add(new Object[]{associationPath, Restrictions.ge(nmComponente, conteudoInit)});
                        binding.addFilterDescription(new String[]{resComponente, "> " + parseNumber.formatNumberFromString(conteudoInit.toString(), componentInit.getMaxDecimal())});
                    } else if (dadosFiltro[i][1] != null) {
                        whereClause.add(new Object[]{associationPath, Restrictions.le(nmComponente, conteudoEnd)});
                        binding.addFilterDescription(new String[]{resComponente, "< " + parseNumber.formatNumberFromString(conteudoEnd.toString(), componentEnd.getMaxDecimal())});
                    }
                } else {
                    if (dadosFiltro[i][0] != null) {
                        // A single number field without range filters by equality.
                        whereClause.add(new Object[]{associationPath, Restrictions.eq(nmComponente, conteudoInit)});
                        binding.addFilterDescription(new String[]{resComponente, parseNumber.formatNumberFromString(conteudoInit.toString(), componentInit.getMaxDecimal())});
                    }
                }
            }
        }
        // Criteria are handed to the control even when empty, so a search with no filters clears
        // earlier criteria before the warning.
        binding.getControl().setCriterions(whereClause.toArray());
        if (hasWhereClause()) {
            binding.executeQuery();
            return true;
        } else {
            JOptionPane.showMessageDialog(this, JPFramePrincipal.getMessageBundle().getResString("msg.parc9917"),
                    UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
        }
        return false;
    }

    /* Método utilizado para conferir se já existe critérios de Where Clause formalizados */
    public boolean hasWhereClause() {
        return whereClause.size() > 0;
    }

    /* Convertes os campos de tela para Número de formato mais interno do Java */
    private Object getValue(Object value, Class<?> type) {
        // Null or empty text returns null, which callers read as "no bound"; types other than
        // Integer, Long and Double also return null.
        if (value != null && value.toString().length() > 0) {
            if (type == Integer.class) {
                return Integer.parseInt(value.toString());
            }
            if (type == Long.class) {
                return Long.parseLong(value.toString());
            }
            if (type == Double.class) {
                return Double.parseDouble(value.toString());
            }
        }
        return null;
    }
    
    public SwingBean getBinding() {
        return binding;
    }
    
}
