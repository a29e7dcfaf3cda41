/*
 * Wraps the JasperReports viewer so callers can set its fit-width button.
 */
package br.com.evvedex.view.util.relatorios;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;

public class JPViewer extends JRViewer {

  public JPViewer(JasperPrint jprint) {
    super(jprint);
  }

  public void setAjusteLargura(boolean status) {
    this.btnFitWidth.setSelected(status);
  }
}
