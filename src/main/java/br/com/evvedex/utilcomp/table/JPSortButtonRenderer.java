package br.com.evvedex.utilcomp.table;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Cabeçalho de tabela em botões: a coluna clicada aparece pressionada e alterna entre ordem
 * ascendente (DOWN) e descendente (UP), marcada por uma seta.
 */
public class JPSortButtonRenderer implements TableCellRenderer {

    public static final int NONE = 0;
    public static final int DOWN = 1;
    public static final int UP = 2;

    private final Map<Integer, Integer> estados = new HashMap<>();
    private final JButton botao = new JButton();
    private int pressedColumn = -1;

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        int coluna = table.convertColumnIndexToModel(column);
        String seta = getState(coluna) == DOWN ? " \u25B2" : getState(coluna) == UP ? " \u25BC" : "";
        botao.setText((value == null ? "" : value.toString()) + seta);
        botao.getModel().setPressed(coluna == pressedColumn);
        botao.getModel().setArmed(coluna == pressedColumn);
        return botao;
    }

    public void setPressedColumn(int col) {
        pressedColumn = col;
    }

    /**
     * A coluna escolhida passa a DOWN, ou de DOWN a UP e de UP a DOWN se já era ela; as outras
     * voltam a NONE.
     */
    public void setSelectedColumn(int col) {
        int estado = getState(col) == DOWN ? UP : DOWN;
        estados.clear();
        estados.put(col, estado);
    }

    public int getState(int col) {
        Integer estado = estados.get(col);
        return estado == null ? NONE : estado;
    }
}
