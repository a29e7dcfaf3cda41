/*
 * Lists users in a four-column table bound to a UsuarioCon, with UsuarioForm as the data panel.
 * The constructor sets the column paths and their types in matching order, and
 * refreshRendererToCells sizes and aligns those columns as percentages of the available width.
 */
package br.com.evvedex.view.acesso;

import br.com.evvedex.controle.acesso.UsuarioCon;
import br.com.evvedex.view.padroes.JanelaPadrao01;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class UsuarioMain extends JanelaPadrao01 {

    private UsuarioCon usuarioCon = new UsuarioCon();

    public UsuarioMain(Permissoes permissoes, String origem, Object referencia) {

        super(permissoes, origem);

        // Each entry lines up by index with COLS_TYPE and with the columns sized in
        // refreshRendererToCells.
        VARS_TAB = new String[] {"idUsuario",
                                 "nmUsuario",
                                 "id",
                                 "stUsuario"};

        COLS_TYPE = new String[] {"INT",
                                  "STR",
                                  "STR",
                                  "CHAR"};

        dataPanel = new UsuarioForm();

        setControl(usuarioCon);
        
        setSize(700, 400);

    }

    public void refreshRendererToCells(Dimension sizeArea) {
        
        DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();
        alignDireita.setHorizontalAlignment(SwingConstants.RIGHT);
        DefaultTableCellRenderer alignEsquerda = new DefaultTableCellRenderer();
        alignEsquerda.setHorizontalAlignment(SwingConstants.LEFT);
        
        int column = 0;
        TableColumn colUm = getTable().getColumnModel().getColumn(column++);
        // Shares are 15, 40, 25 and 20 percent, summing to 100; for example, a width of 700 gives
        // 105, 280, 175 and 140.
        colUm.setPreferredWidth(15 * sizeArea.width / 100);
        colUm.setCellRenderer(alignDireita);
        
        TableColumn colDois = getTable().getColumnModel().getColumn(column++);
        colDois.setPreferredWidth(40 * sizeArea.width / 100);
        
        TableColumn colTres = getTable().getColumnModel().getColumn(column++);
        colTres.setPreferredWidth(25 * sizeArea.width / 100);
        // Only columns 0 and 2 get explicit alignment: right for the id, left for the third
        // column.
        colTres.setCellRenderer(alignEsquerda);
        
        TableColumn colQuatro = getTable().getColumnModel().getColumn(column++);
        colQuatro.setPreferredWidth(20 * sizeArea.width / 100);
        
    }

    @Override
    public void showMainTab() {
    }
    
}
