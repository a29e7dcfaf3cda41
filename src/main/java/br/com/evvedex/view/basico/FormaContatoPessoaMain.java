/*
 * Sets up the standard maintenance window for a person's contact entries on JanelaPadrao02, giving
 * it the grid fields, column types, the FormaContatoPessoaForm data panel, the
 * FormaContatoPessoaCon control and a search bar over four fields. It sizes the grid columns by
 * shares of the available width and fills the current row's person before each save.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.FormaContatoPessoaCon;
import br.com.evvedex.controle.basico.PessoaCon;
import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.view.padroes.JanelaPadrao02;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class FormaContatoPessoaMain extends JanelaPadrao02 {
    private FormaContatoPessoaCon fcpCon = new FormaContatoPessoaCon();

    public FormaContatoPessoaMain(Permissoes permissoes, String origem, Object referencia) {
        super(permissoes, origem, true, false, true, true);
        // Campos pertencentes a Grade
        VARS_TAB = new String[] { "idFormaContatoPessoa", "dsFormaContatoPessoa", "subGrupoContato" };
        // Formatacao dos Campos
        COLS_TYPE = new String[] { "INT", "STR", "STR", "STR" };
        // Objeto do Formulario
        dataPanel = new FormaContatoPessoaForm();
        // Classe Concreta Controladora, objetos que manipulam a
        // persistencia de dados
        setControl(fcpCon);
        // Nomes dos campos para pesquisa // Tipos dos campos para
        // pesquisa // Campos para quebra de linha apos o campo
        addSearchBar(new String[] {
                "idFormaContatoPessoa", "dsFormaContatoPessoa", "subGrupoContato.dsSubGrupoContato", "subGrupoContato.grupoContato.dsGrupoContato" }, COLS_TYPE, null);
        setSize(740, 400);
    }

    /**
     * Splits the width 10/60/30 percent: at 700 pixels the columns get 70, 420 and 210, and the
     * first column, the numeric id, is aligned right.
     */
    public void refreshRendererToCells(Dimension sizeArea) {
        DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();
        alignDireita.setHorizontalAlignment(SwingConstants.RIGHT);
        int column = 0;
        TableColumn colUm = getTable().getColumnModel().getColumn(column++);
        colUm.setPreferredWidth(10 * sizeArea.width / 100);
        colUm.setCellRenderer(alignDireita);
        TableColumn colDois = getTable().getColumnModel().getColumn(column++);
        colDois.setPreferredWidth(60 * sizeArea.width / 100);
        TableColumn colTres = getTable().getColumnModel().getColumn(column++);
        colTres.setPreferredWidth(30 * sizeArea.width / 100);
    }

    @Override
    public boolean salvar() {
        PessoaCon pessoaCon = new PessoaCon();
        pessoaCon.localizar(new Integer(1));
        ((Bean) getBinding().getCurrentRow()).setAttribute("pessoa", pessoaCon.getObjeto());
        return super.salvar();
    }
}
