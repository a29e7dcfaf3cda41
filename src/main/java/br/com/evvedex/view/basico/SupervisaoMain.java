/*
 * A window for supervision records on JanelaPadrao01 with SupervisaoCon, whose table shows id,
 * description and status. Its data panel stacks SupervisaoForm above a SupervisorFormInTable named
 * "supervisor". The SwingBean built over SupervisaoCon receives the SupervisaoForm through add and
 * becomes the window's binding. atualizaComboSupervisor builds a supervisor combo model from a
 * separate SupervisorCon query.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.SupervisaoCon;
import br.com.evvedex.controle.basico.SupervisorCon;
import br.com.evvedex.modelo.basico.Supervisor;
import br.com.evvedex.utilcomp.containers.JPPanel;
import br.com.evvedex.view.padroes.JanelaPadrao01;
import br.com.evvedex.view.util.controls.SwingBean;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.hibernate.criterion.Restrictions;

public class SupervisaoMain extends JanelaPadrao01 {

    private SupervisaoCon supervisaoCon;

    public SupervisaoMain(Permissoes permissoes, String origem, Object referencia) {

        super(permissoes, origem);
        supervisaoCon = new SupervisaoCon();
        VARS_TAB =
                new String[]{"idSupervisao", "dsSupervisao", "stSupervisao"};
        COLS_TYPE =
                new String[]{"INT", "STR", "CHAR"};

        SupervisaoForm supervisaoForm = new SupervisaoForm();
        // The table form is built with two entries, "excluir" and "vendedor.pessoa.nmPessoa".
        SupervisorFormInTable supervisorFormInTable = new SupervisorFormInTable(Arrays.asList("excluir", "vendedor.pessoa.nmPessoa"));
        supervisorFormInTable.setName("supervisor");

        dataPanel = new JPPanel(new BorderLayout());
        dataPanel.add(supervisaoForm, BorderLayout.NORTH);
        dataPanel.add(supervisorFormInTable, BorderLayout.CENTER);

        SwingBean swingBean = new SwingBean(getClass(), supervisaoCon);
        // Only supervisaoForm is passed to the binding through add; the table form is placed in
        // dataPanel alone.
        swingBean.add(supervisaoForm);

        setBinding(swingBean);
        
        setSize(800, 460);
    }

    /**
     * Splits the width 20/50/30 across id, description and status. For example, a width of 800
     * gives 160, 400 and 240; column 0 is right-aligned and column 2 is centred.
     */
    public void refreshRendererToCells(Dimension sizeArea) {
        // apenas para efeitos de apresentação, podemos alinhar uma coluna a direita
        DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();
        alignDireita.setHorizontalAlignment(SwingConstants.RIGHT);

        DefaultTableCellRenderer alignCenter = new DefaultTableCellRenderer();
        alignCenter.setHorizontalAlignment(SwingConstants.CENTER);

        int column = 0;
        TableColumn colUm = getTable().getColumnModel().getColumn(column++);
        colUm.setPreferredWidth(20 * sizeArea.width / 100);
        colUm.setCellRenderer(alignDireita);

        TableColumn colDois = getTable().getColumnModel().getColumn(column++);
        colDois.setPreferredWidth(50 * sizeArea.width / 100);

        TableColumn colTres = getTable().getColumnModel().getColumn(column++);
        colTres.setPreferredWidth(30 * sizeArea.width / 100);
        colTres.setCellRenderer(alignCenter);
    }

    /**
     * An empty override, so the base class's main-tab behaviour does not run here.
     */
    @Override
    public void showMainTab() {

    }

    /**
     * Lists supervisors from a new SupervisorCon and collects their ids. It then sets a criterion
     * that excludes those ids and loads the next getLista result into the combo of a newly built
     * SupervisorFormInTable.
     */
    private void atualizaComboSupervisor() {
        SupervisorCon supervisorCon = new SupervisorCon();
        List<Supervisor> vinculados = supervisorCon.getLista();

        List arrIdVinculados = new ArrayList<>();
        for (Supervisor vinculado : vinculados) {
            arrIdVinculados.add(vinculado.getIdSupervisor());
        }

        // The criterion wraps in("idSupervisor", ids) in not(), keeping rows whose id is absent
        // from the collected list.
        supervisorCon.setCriterions(new Object[]{new Object[]{"this", Restrictions.not(Restrictions.in("idSupervisor", arrIdVinculados))}});

        SupervisorFormInTable supervisorFormInTable = new SupervisorFormInTable();
        // getLista is called again after setCriterions, so the combo model comes from a second
        // query made after the criterion was set.
        supervisorFormInTable.getCbxSupervisor().setModel(new DefaultComboBoxModel(supervisorCon.getLista().toArray()));

        System.out.println("lista" + supervisorCon.getLista().toArray().toString());
    }
}
