/*
 * Lets an operator pick a user from a combo box and tick, in a table of all establishments, the
 * ones that user is linked to, then save or revert that choice. The table is bound to an
 * establishment controller, while a separate user controller first fills the combo and then holds
 * the chosen user. Picking a user clears every tick and re-ticks rows by establishment id.
 * cancelar rebuilds the ticks from the held user, and salvar writes the ticked rows back into that
 * user before persisting it. imprimir reports every user with their establishments.
 */
package br.com.evvedex.view.acesso;

import br.com.evvedex.controle.acesso.UsuarioCon;
import br.com.evvedex.controle.basico.EstabelecimentoCon;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.acesso.Usuario;
import br.com.evvedex.modelo.basico.Estabelecimento;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.padroes.JanelaPadrao02;
import br.com.evvedex.view.util.controls.JPNavigationBar;
import br.com.evvedex.view.util.controls.JPTable;
import br.com.evvedex.view.util.relatorios.VisualizarRelJasper;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

import org.hibernate.criterion.Restrictions;

public class UsuarioFilialMain extends JanelaPadrao02{

    /**
     * Bound to the table through setControl, so each table row is an Estabelecimento; the join on
     * estabelecimentoPessoa is set before binding so that the trade-name column path can be read.
     */
    private EstabelecimentoCon estabelecimentoCon = new EstabelecimentoCon();
    /**
     * Shared by the combo, the selection handler, cancelar and salvar. It first lists users for
     * the combo, then, once a user is picked, carries that user's criterion and joins and holds
     * the loaded object.
     */
    private UsuarioCon usuarioCon = new UsuarioCon();
    
    /**
     * Starts with no selection; cancelar and salvar both refuse to act while it is empty.
     */
    private JComboBox cbxUsuarios;
    
    
    public UsuarioFilialMain(Permissoes permissoes, String origem, Object referencia) {

        super(permissoes, origem, true, false, true, true);

        // The first column holds the checkbox that salvar reads as a boolean; the other two are
        // display paths, and selections are matched against each row's establishment id.
        VARS_TAB = new String[] {"selecionar", "empresa.nmEmpresa", "estabelecimentoPessoa.pessoa.dsFantasia"};      
    
        addPanelAdicionalNorte();

        estabelecimentoCon.setJoin(new Object[][] {
            {"estabelecimentoPessoa", 1}
        });
                
        setControl(estabelecimentoCon);
        
        ((JPTable) getTable()).setColumnsCanEdit(new boolean[] {true, false, false});
        ((JPTable) getTable()).setColumnsType(new Class[] {Boolean.class, Object.class, Object.class});
        
        ((JPNavigationBar) getNavigation()).setHasInsertButton(false);
        ((JPNavigationBar) getNavigation()).setHasEditButton(false);
        ((JPNavigationBar) getNavigation()).setHasDeleteButton(false);
        
        ((JPNavigationBar) getNavigation()).getButton(JPNavigationBar.COMMIT).setEnabled(true);
        ((JPNavigationBar) getNavigation()).getButton(JPNavigationBar.ROLLBACK).setEnabled(true);
    }
    
    private void addPanelAdicionalNorte() {
        
        JPanel pnlUsuarios = new JPanel(new FlowLayout(FlowLayout.LEFT));

        JLabel lblUsuarios = new JLabel(JPFramePrincipal.getResourceBundle().getResString("str.usuario"));

        usuarioCon.setOrderByClause(new OrderBy[] {
            new OrderBy(org.hibernate.criterion.Order.asc("nmUsuario"))
        });

        // The user list is read once, here, sorted by nmUsuario.
        cbxUsuarios = new JComboBox(new DefaultComboBoxModel(usuarioCon.getLista().toArray()));
        cbxUsuarios.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxUsuariosItemStateChanged(evt);
            }
        });
        // A model built from an array selects its first item, so this clears it. The change fires
        // DESELECTED, which the handler ignores, so no user is loaded at start.
        cbxUsuarios.setSelectedIndex(-1);
        
        pnlUsuarios.add(lblUsuarios);
        pnlUsuarios.add(cbxUsuarios);

        super.addPanelAdicionalNorte(pnlUsuarios);
    }
    
    private void cbxUsuariosItemStateChanged(java.awt.event.ItemEvent evt) {

        // Switching users also fires DESELECTED for the old item; only SELECTED does the work, so
        // it runs once per switch.
        if (evt.getStateChange() == ItemEvent.SELECTED) {

            // Clears every tick first so rows ticked for the previous user don't carry over.
            for (int i = 0; i < getTable().getRowCount(); i++) {
                getTable().setValueAt(false, i, 0);
            }
            
            // These joins and the id criterion stay on usuarioCon, so every later getLista on it
            // returns just this user with its establishments loaded.
            usuarioCon.setJoin(new Object[][] {{"estabelecimento", 1},
                                               {"estabelecimento.estabelecimentoPessoa", 1}});
            
            usuarioCon.setCriterions(new Object[][] {
                {"this", Restrictions.eq("idUsuario", ((Usuario) ((JComboBox)
                                                                evt.getSource()).getSelectedItem()).getIdUsuario())},
            });

            List<Usuario> usuario = usuarioCon.getLista();            
            Set<Estabelecimento> estabelecimentos = usuario.get(0).getEstabelecimento();
            
            for (Object estabelecimento : estabelecimentos) {
                
                for (int i = 0; i < getTable().getRowCount(); i++) {
                    
                    // Rows are matched by id, so establishments sharing a trade name each tick
                    // their own row.
                    if (((Estabelecimento) getBinding().getRowAtRangeIndex(i)).getIdEstabelecimento()
                                  .equals(((Estabelecimento) estabelecimento).getIdEstabelecimento())) {
                        getTable().setValueAt(true, i, 0);
                        // Stops at the first row with the same id, so each establishment ticks one
                        // row.
                        break;
                    }
                }
            }
            
            // Kept as the current object: cancelar re-reads its set, and salvar writes the ticked
            // set into it before gravar.
            usuarioCon.setObjeto(usuario.get(0));
        }
    }
    
    @Override
    public void cancelar() {
        
        // With no user chosen there is no held object to restore from, so a message is shown
        // instead.
        if (cbxUsuarios.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this, 
                             JPFramePrincipal.getMessageBundle().getResString("msg.parc9990"),
                    UIManager.get("OptionPane.titleText").toString(), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        for (int i = 0; i < getTable().getRowCount(); i++) {
            getTable().setValueAt(false, i, 0);
        }
        
        // Ticks are rebuilt from the held user rather than by a new query, so unsaved tick changes
        // are dropped; after salvar, the set held is the one salvar wrote.
        Set<Estabelecimento> estabelecimentos = ((Usuario) usuarioCon.getObjeto()).getEstabelecimento();
        
        for (Object estabelecimento : estabelecimentos) {
        
            for (int i = 0; i < getTable().getRowCount(); i++) {
                
                if (((Estabelecimento) getBinding().getRowAtRangeIndex(i)).getIdEstabelecimento()
                              .equals(((Estabelecimento) estabelecimento).getIdEstabelecimento())) {
                    getTable().setValueAt(true, i, 0);
                    break;
                }
            }

        }
    }

    @Override
    public boolean salvar() {
       
        if (cbxUsuarios.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this, 
                             JPFramePrincipal.getMessageBundle().getResString("msg.parc9990"),
                    UIManager.get("OptionPane.titleText").toString(), JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        
        // alterar runs before the held user is changed, and gravar below persists it.
        usuarioCon.alterar();
        
        ArrayList<Estabelecimento> arr = new ArrayList<>();
        
        for (int i = 0; i < getTable().getRowCount(); i++) {
            
            // Moves the binding's current row to i, so getCurrentRow below returns that row's
            // establishment.
            getBinding().setCurrentRowAtRangeIndex(i);

            if ((boolean) getTable().getValueAt(i, 0)) {
            
                arr.add((Estabelecimento) getBinding().getCurrentRow());
            
            }

        }
        
        ((Usuario) usuarioCon.getObjeto()).setEstabelecimento(new HashSet<>(arr));
        
        // The new set replaces the old one outright, so an unticked establishment is removed from
        // the user. The result of gravar is returned, and its message is shown either way.
        boolean retorno = usuarioCon.gravar();
        
        JOptionPane.showMessageDialog(this, 
                         usuarioCon.getMensagem(),
                UIManager.get("OptionPane.titleText").toString(), JOptionPane.INFORMATION_MESSAGE);
        
        return retorno;      
    }

    public void refreshRendererToCells(Dimension sizeArea) {

        int column = 0;
        TableColumn col10 = getTable().getColumnModel().getColumn(column++);
        // Widths are 20, 40 and 40 percent of the area; multiplying before dividing keeps
        // precision, so for example a width of 333 gives 66, 133 and 133.
        col10.setPreferredWidth(20 * sizeArea.width / 100);
        
        TableColumn col20 = getTable().getColumnModel().getColumn(column++);
        col20.setPreferredWidth(40 * sizeArea.width / 100);
        
        TableColumn col30 = getTable().getColumnModel().getColumn(column++);
        col30.setPreferredWidth(40 * sizeArea.width / 100);
    }

    @Override
    public void imprimir() {
                
        // A fresh controller carries none of the screen's id criterion, so the report lists every
        // user, sorted by user name and then by each establishment's person name.
        UsuarioCon usuarioConPrint = new UsuarioCon();

        usuarioConPrint.setOrderByClause(new OrderBy[] {
                                                 new OrderBy(org.hibernate.criterion.Order.asc("nmUsuario")),
                                                 new OrderBy(org.hibernate.criterion.Order.asc("nmPessoa"),
                                                             "estabelecimento.estabelecimentoPessoa.pessoa")
        });
        
        usuarioConPrint.setJoin(new Object[][] {{"estabelecimento", 1},
                                                {"estabelecimento.estabelecimentoPessoa", 1}});
        
        VisualizarRelJasper relJasper = new VisualizarRelJasper(usuarioConPrint.getLista(),
                                                                this.getClass(),
                                                                "",
                                                                null,
                                                                false);
        relJasper.action();

    }

}
