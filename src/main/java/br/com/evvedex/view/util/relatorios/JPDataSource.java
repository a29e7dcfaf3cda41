package br.com.evvedex.view.util.relatorios;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Data source over a rectangular array. Column i+1 is read as field "Dado" + (i+1).
 */
public class JPDataSource implements JRDataSource {

  private Object dados[][] = null;
  private int nrAtributos = 0;
  private int index = -1;

  public JPDataSource(Object dados[][]) {
    /**
     * Todas as posições do Objeto <Code>dados</Code> deverão ser do Tipo
     * <Code>String</Code>
     */
    this.dados = dados;
    // The column count comes from row 0. An empty array gives 0 columns and no rows.
    nrAtributos = dados.length > 0 ? dados[0].length : 0;
  }

  @Override
  public boolean next() throws JRException {
    index++;
    // next() is false once index reaches dados.length, and a zero-length array gives no rows at
    // all.
    return (index < dados.length);
  }

  /**
   * Retorna o Valor do Campo<i>(field)</i> do Objeto[]<i>index</i> de dados
   */
  @Override
  public Object getFieldValue(JRField field) throws JRException {
    String fieldName = field.getName();

    for (int i = 1; i <= nrAtributos; i++) {
      if (("Dado" + i).equals(fieldName)) {
        // A null cell prints as "null", because it is joined to the empty string.
        return "" + dados[index][i - 1];
      }
    }
    // Names that match no column read as an empty string, not an error.
    return "";
  }
}
