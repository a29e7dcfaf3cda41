/*
 * Shows a report filter panel in a modal dialog and, when a search succeeds, opens a Jasper report
 * preview. showFiltro builds the dialog once through the subclass's createFiltro and reuses it
 * afterwards. pesquisar hides the dialog and then builds the preview from the binding, the
 * attribute list, the panel name and a subtitle made from the filter description.
 */
package br.com.evvedex.view.util;

import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.controls.JPFiltro;
import br.com.evvedex.view.util.relatorios.VisualizarRelJasper;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public abstract class JPFiltroRelatorio extends JPFiltro {

    private boolean init = false;
    /**
     * The dialog's owner is whatever getLastFromArrDialogs returns when the panel is constructed.
     */
    private JDialog dlgFiltro = new JDialog(JPFramePrincipal.getLastFromArrDialogs());
    private String[] atributos = null;

    protected abstract void createFiltro();

    public JPFiltroRelatorio( String name ) {
        setName(name);
    }

    public void showFiltro() {
        // Only the first call builds and packs the dialog. Because the dialog is modal,
        // setVisible(true) blocks until pesquisar or cancelar hides it.
        if( !init ) {
            createFiltro();
            dlgFiltro.setModal(true);
            dlgFiltro.getContentPane().add(this);
            dlgFiltro.pack();
            dlgFiltro.setLocationRelativeTo(getParent());
            init = true;
        }	  
        dlgFiltro.setVisible(true);
    } 

    private void previewReport() {

        VisualizarRelJasper preview;

        try {
            preview = new VisualizarRelJasper(
                    getBinding(),
                    frtComplementoRel(),
                    getAtributos(),
                    getName(),
                    false
                );
            preview.action();

        }catch( Exception ex ) {

            //exibe mensagem de erro
            String message = JPFramePrincipal.getMessageBundle().getResString("msg.parc005");
            // The message comes from the msg.parc005 key, and the dialog title comes from
            // UIManager.
            JOptionPane.showMessageDialog(
                    this,
                    message,
                    UIManager.get("OptionPane.titleText").toString(),
                    JOptionPane.ERROR_MESSAGE
                );
            Logger.getLogger(getClass().getName()).log(Level.SEVERE,message,ex);
        }
    }
    
    public String frtComplementoRel(){
        //desmonta descricao do filtro e insere como título no relatório
        if(getBinding().getFilterDescription() == null ){ return ""; }
        StringBuilder strFormatada = new StringBuilder();    
        // An empty description list returns "". With the entries {"Name","Ana"} and
        // {"City","Rio"}, the result is the str.filtro label followed by ": Name = Ana + City =
        // Rio".
        if(getBinding().getFilterDescription().size() >= 1){
            strFormatada.insert(0,JPFramePrincipal.getResourceBundle().getResString("str.filtro")+": ");
            for(int i=0;i<getBinding().getFilterDescription().size();i++){
                String[] values = (String[])getBinding().getFilterDescription().get(i);
                strFormatada.append(values[0]).append(" = ").append(values[1]).append(" + ");
            }
            // This removes the trailing " + " (three characters) left after the last pair.
            strFormatada.delete(strFormatada.length()-3,strFormatada.length());
        }
        return strFormatada.toString();
    }    

    @Override
    protected boolean pesquisar() {

        // The dialog is hidden before the preview opens, and the report is built only when the
        // search succeeds.
        if( _pesquisar() ) {
            dlgFiltro.setVisible(false);
            previewReport();
            return true;
        }
        return false;
    }

    protected boolean _pesquisar() {
        return( super.pesquisar() );
    }

    @Override
    protected void cancelar() {
        super.cancelar();
        dlgFiltro.setVisible(false);
    }

    public String[] getAtributos() {
        return atributos;
    }

    public void setAtributos(String[] atributos) {
        this.atributos = atributos;
    }

    @Override
    public String toString() {
        // The display name is looked up under the key "nm.rel." plus the panel name.
        return(JPFramePrincipal.getResourceBundle().getResString("nm.rel."+getName()));
    }

}
