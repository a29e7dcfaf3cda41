package br.com.evvedex.view.util.table;

import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.util.properties.UIResourceBundle;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Modelo de tabela sobre uma lista de Beans: o cabeçalho traz os caminhos dos atributos de cada
 * coluna (títulos do UIResourceBundleCON) e a coluna 0 é a do botão de excluir, sem valor.
 */
public class ParceriaTableModel extends AbstractTableModel {

    private final List linhas;
    private final List cabecalho;
    private final UIResourceBundle bundle = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.controle.properties.UIResourceBundleCON");

    public ParceriaTableModel(List linhas, List cabecalho) {
        // A null list becomes an empty one. Otherwise addRow and removeRow change the caller's own
        // list in place.
        this.linhas = linhas == null ? new ArrayList() : linhas;
        this.cabecalho = cabecalho;
    }

    public int getRowCount() {
        return linhas.size();
    }

    public int getColumnCount() {
        // cabecalho must be non-null. Column 0 counts as a column here.
        return cabecalho.size();
    }

    @Override
    public String getColumnName(int column) {
        return bundle.getResString(cabecalho.get(column).toString());
    }

    public Object getValueAt(int row, int column) {
        // Column 0 holds the delete button and has no value. Other columns read the Bean attribute
        // at the header's path.
        return column == 0 ? null : ((Bean) linhas.get(row)).getAttribute(cabecalho.get(column).toString());
    }

    public void addRow(Object linha) {
        linhas.add(linha);
        // Signals only the new last row; for example, size 3 after the add fires rows 2 to 2.
        fireTableRowsInserted(linhas.size() - 1, linhas.size() - 1);
    }

    public Object getRow(int row) {
        return linhas.get(row);
    }

    public void removeRow(int row) {
        linhas.remove(row);
        fireTableRowsDeleted(row, row);
    }
}
