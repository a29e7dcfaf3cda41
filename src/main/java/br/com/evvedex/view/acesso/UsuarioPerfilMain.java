/*
 * Lets an operator pick a user from a combo box and tick, in a table of all profiles, the ones
 * that user has, then save or revert that choice. The table is bound to a profile controller,
 * while a separate user controller first fills the combo and then holds the chosen user with its
 * profiles joined. Picking a user clears the ticks and re-ticks rows whose description matches one
 * of the user's profiles. cancelar rebuilds the ticks from the held user, and salvar writes the
 * ticked rows back into it before persisting. imprimir reports every user with their profiles.
 */
package br.com.evvedex.view.acesso;

import br.com.evvedex.controle.acesso.PerfilCon;
import br.com.evvedex.controle.acesso.UsuarioCon;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.acesso.Perfil;
import br.com.evvedex.modelo.acesso.Usuario;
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

public class UsuarioPerfilMain extends JanelaPadrao02{

    /**
     * Bound to the table, so each row is a Perfil, and column 1 shows its dsPerfil.
     */
    private PerfilCon perfilCon = new PerfilCon();
    /**
     * Shared by the combo, the selection handler, cancelar and salvar; after a user is picked it
     * carries that user's id criterion and holds the loaded user.
     */
    private UsuarioCon usuarioCon = new UsuarioCon();
    
    private JComboBox cbxUsuarios;
    
    
    public UsuarioPerfilMain(Permissoes permissoes, String origem, Object referencia) {

        super(permissoes, origem, true, false, true, true);

        // Column 0 is the editable checkbox read by salvar; column 1 is the text that a user's
        // profiles are matched against.
        VARS_TAB = new String[] {"selecionar", "dsPerfil"};      
    
        addPanelAdicionalNorte();

        setControl(perfilCon);
        
        ((JPTable) getTable()).setColumnsCanEdit(new boolean[] {true, false});
        ((JPTable) getTable()).setColumnsType(new Class[] {Boolean.class, Object.class});
        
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

        cbxUsuarios = new JComboBox(new DefaultComboBoxModel(usuarioCon.getLista().toArray()));
        cbxUsuarios.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbxUsuariosItemStateChanged(evt);
            }
        });
        // Clears the first item the model selected on its own; the resulting DESELECTED event is
        // ignored, so no user is loaded at start.
        cbxUsuarios.setSelectedIndex(-1);
        
        pnlUsuarios.add(lblUsuarios);
        pnlUsuarios.add(cbxUsuarios);

        super.addPanelAdicionalNorte(pnlUsuarios);
    }
    
    private void cbxUsuariosItemStateChanged(java.awt.event.ItemEvent evt) {

        // Only SELECTED triggers a reload, so switching users does the work once rather than also
        // for the DESELECTED old item.
        if (evt.getStateChange() == ItemEvent.SELECTED) {

            for (int i = 0; i < getTable().getRowCount(); i++) {
                getTable().setValueAt(false, i, 0);
            }
            
            // The join and the id criterion remain on usuarioCon, so later getLista calls on it
            // return only this user with profiles loaded.
            usuarioCon.setJoin(new Object[][] {{"perfil", 1}});
            
            usuarioCon.setCriterions(new Object[][] {
                {"this", Restrictions.eq("idUsuario", ((Usuario) ((JComboBox)
                                                                evt.getSource()).getSelectedItem()).getIdUsuario())},
            });

            List<Usuario> usuario = usuarioCon.getLista();            
            Set<Perfil> perfis = usuario.get(0).getPerfil();
            
            for (Object perfil : perfis) {
                
                for (int i = 0; i < getTable().getRowCount(); i++) {
                    
                    // Matching is by displayed description, not by id, so if two profiles share a
                    // description, only the first such row is ticked for either.
                    if (getTable().getValueAt(i, 1).equals(((Perfil) perfil).getDsPerfil())) {
                        getTable().setValueAt(true, i, 0);
                        break;
                    }
                }
            }
            
            // Held for cancelar, which restores from it, and for salvar, which overwrites its
            // profile set.
            usuarioCon.setObjeto(usuario.get(0));
        }
    }
    
    @Override
    public void cancelar() {
        
        // Without a chosen user there is no held object, so a message replaces the restore.
        if (cbxUsuarios.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this, 
                             JPFramePrincipal.getMessageBundle().getResString("msg.parc9990"),
                    UIManager.get("OptionPane.titleText").toString(), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        for (int i = 0; i < getTable().getRowCount(); i++) {
            getTable().setValueAt(false, i, 0);
        }
        
        // Restores from the held user without querying again, discarding unsaved tick changes.
        Set<Perfil> perfis = ((Usuario) usuarioCon.getObjeto()).getPerfil();
        
        for (Object perfil : perfis) {
        
            for (int i = 0; i < getTable().getRowCount(); i++) {
                
                if (getTable().getValueAt(i, 1).equals(((Perfil) perfil).getDsPerfil())) {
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
        
        // alterar runs before the held user's profiles are replaced.
        usuarioCon.alterar();
        
        ArrayList<Perfil> arr = new ArrayList<>();
        
        for (int i = 0; i < getTable().getRowCount(); i++) {
            
            // Positions the binding on row i so getCurrentRow returns that row's Perfil.
            getBinding().setCurrentRowAtRangeIndex(i);

            if ((boolean) getTable().getValueAt(i, 0)) {
            
                arr.add((Perfil) getBinding().getCurrentRow());
            
            }

        }
        
        ((Usuario) usuarioCon.getObjeto()).setPerfil(new HashSet<>(arr));
        
        // The ticked set fully replaces the user's profiles, so unticked ones are removed; the
        // result of gravar is returned and its message is always shown.
        boolean retorno = usuarioCon.gravar();
        
        JOptionPane.showMessageDialog(this, 
                         usuarioCon.getMensagem(),
                UIManager.get("OptionPane.titleText").toString(), JOptionPane.INFORMATION_MESSAGE);
        
        return retorno;      
    }

    public void refreshRendererToCells(Dimension sizeArea) {

        TableColumn colUm = getTable().getColumnModel().getColumn(0);
        // A 20/80 split; for example, a width of 500 gives 100 and 400.
        colUm.setPreferredWidth(20 * sizeArea.width / 100);
        
        TableColumn colDois = getTable().getColumnModel().getColumn(1);
        colDois.setPreferredWidth(80 * sizeArea.width / 100);
    }

    @Override
    public void imprimir() {
                
        // A new controller, without the screen's id criterion, so the report covers all users,
        // sorted by name, with profiles joined.
        UsuarioCon usuarioConPrint = new UsuarioCon();

        usuarioConPrint.setOrderByClause(new OrderBy[] {new OrderBy(org.hibernate.criterion.Order.asc("nmUsuario"))});
        
        usuarioConPrint.setJoin(new Object[][] {{"perfil", 1}});
        
        VisualizarRelJasper relJasper = new VisualizarRelJasper(usuarioConPrint.getLista(),
                                                                this.getClass(),
                                                                "",
                                                                null,
                                                                false);
        relJasper.action();

    }

}
