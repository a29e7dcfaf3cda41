/*
 * Builds the data source and parameter map that a Jasper report fill needs. Each constructor calls
 * readData, which first fills the parameter map through buildParametros and then picks how the
 * rows become a JRDataSource. With no attributes, the rows go straight into a
 * JRBeanCollectionDataSource. On the SwingBean path a single attribute is run as an HQL query.
 * Other attribute arrays flatten each row into a String matrix wrapped by JPDataSource. Callers
 * then read both results through getDataSource and getParametros.
 */
package br.com.evvedex.view.util.relatorios;

import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.util.properties.UIResourceBundle;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.DateServer;
import br.com.evvedex.view.util.controls.SwingBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class FormatationDataToJasper {

  private JRDataSource jrDataSource = null; //Guarda o ponteiro para o Objeto JRDataSource
  /**
   * getParametros returns this same instance, so callers can add entries to it after construction
   * and before filling the report.
   */
  private Map parameters = new HashMap(); //Guarda o ponteiro para o Mapa de Parametros
  /**
   * Loaded from configuracoes.properties at the classpath root; only NM_APP is read from it.
   */
  private Properties propHeader = new Properties();

  public FormatationDataToJasper(SwingBean swingBean, String strComplemento, String[] atributos, String nmReportFile) {
    readData(swingBean, strComplemento, atributos, nmReportFile);
  }

  public FormatationDataToJasper(List dados, String strComplemento, String[] atributos, String nmReportFile) {
    readData(dados, strComplemento, atributos, nmReportFile);
  }

  private void buildParametros(ResourceBundle resource, String complemento, String nmReportFile) {
    try (InputStream config = getClass().getResource("/configuracoes.properties").openStream()) {
      propHeader.load(config);
    } catch (IOException ioEx) {
      // A load failure is only logged, and the header parameters below are still built.
      Logger.getLogger(FormatationDataToJasper.class.getName()).log(Level.SEVERE, "Erro ao carregar arquivo configuracoes.properties", ioEx);
    }

    parameters.put("Data", JPFramePrincipal.getResourceBundle().getResString("str.data") + ": " + DateServer.getFormatDate());
    parameters.put("Hora", JPFramePrincipal.getResourceBundle().getResString("str.hora") + ": " + DateServer.getFormatHour());
    parameters.put("Empresa", JPFramePrincipal.getSessionLogin().getEmpresa().getNmEmpresa());
    parameters.put("Filial", JPFramePrincipal.getSessionLogin().getEstabelecimento().getEstabelecimentoPessoa().getPessoa().getDsFantasia());
    // The title key is "nm.rel." plus the report name, so report "ClienteView" looks up
    // nm.rel.ClienteView.
    parameters.put("TituloRel", JPFramePrincipal.getResourceBundle().getResString("nm.rel." + nmReportFile));
    parameters.put("Complemento", complemento);
    parameters.put("Usuario", JPFramePrincipal.getResourceBundle().getResString("str.usuario").concat(": ").concat(JPFramePrincipal.getSessionLogin().getUsuario().getId()));
    parameters.put("Cidade", JPFramePrincipal.getSessionLogin().getEstabelecimento().getEstabelecimentoPessoa().getMunicipio().getNmMunicipio() + " - " + JPFramePrincipal.getSessionLogin().getEstabelecimento().getEstabelecimentoPessoa().getMunicipio().getUnidadeFederativa().getUf());
    // Joins the text for str.programa, ": ", NM_APP, " - " and the report name into one header
    // line.
    parameters.put("Aplicacao", JPFramePrincipal.getResourceBundle().getResString("str.programa").concat(": ").concat(propHeader.getProperty("NM_APP")).concat(" - ").concat(nmReportFile));
    parameters.put("StrPagina", JPFramePrincipal.getResourceBundle().getResString("str.pagina"));

    // Logo is only put when the company has one, so the report must cope with a missing Logo
    // parameter.
    if (JPFramePrincipal.getSessionLogin().getEmpresa().getLogo() != null) {
      parameters.put("Logo", JPFramePrincipal.getSessionLogin().getEmpresa().getLogo().getImage());
    }

    //Parâmetro de localização
    parameters.put("REPORT_RESOURCE_BUNDLE", resource);
  }

  protected void readData(SwingBean swingBean, String complemento, String[] atributos, String nmReportFile) {
    // Parameters are built before the data source, using the bean control's bundle as
    // REPORT_RESOURCE_BUNDLE.
    buildParametros(swingBean.getControl().getResourceBundle(), complemento, nmReportFile);

    if (atributos == null) {
      //Atributos em branco...Gerar relatório com todos os atributos (padrão)
      createDataSource(swingBean.getAllRows());
    } else if (atributos.length == 1) {
      //Atributo é uma consulta HQL
      createDataSource(buscaDados(swingBean, atributos[0]));
    } else {
      // The matrix is sized by getRowCount but filled from getAllRows, so getAllRows must not hold
      // more rows than getRowCount reports.
      int lin = swingBean.getRowCount();
      int col = atributos.length;

      String[][] dados = new String[lin][col];

      //Copiar atributos para ListaDados (dados)
      int cont = 0;
      ListIterator iter = swingBean.getAllRows().listIterator();
      while (iter.hasNext()) {
        Object linha = iter.next();

        for (int j = 0; j < atributos.length; j++) {
          // Every row must be a Bean; a null attribute becomes "", so attributes {"id","nome"} on
          // a row with nome unset give {"1",""} when id is 1.
          Object attr = ((Bean) linha).getAttribute(atributos[j]);
          dados[cont][j] = (attr != null) ? attr.toString() : "";
        }
        cont++;
      }
      createDataSource(dados);
    }
  }

  protected void readData(List dados, String complemento, String[] atributos, String nmReportFile) {
    // The list path always uses this fixed bundle instead of a control's bundle.
    buildParametros(UIResourceBundle.getBundle("br.com.evvedex.controle.properties.UIResourceBundleCON"), complemento, nmReportFile);

    if (atributos == null) {
      //Atributos em branco...Gerar relatório com todos os atributos (padrão)
      createDataSource(dados);
    } else {
      // Unlike the SwingBean path, a single attribute here is not a query; it yields a one-column
      // matrix.
      int lin = dados.size();
      int col = atributos.length;

      String novosDados[][] = new String[lin][col];

      //Copiar atributos para ListaDados (dados)
      int cont = 0;
      ListIterator iter = dados.listIterator();
      while (iter.hasNext()) {
        Object linha = iter.next();

        for (int j = 0; j < atributos.length; j++) {
          Object attr = ((Bean) linha).getAttribute(atributos[j]);
          novosDados[cont][j] = (attr != null) ? attr.toString() : "";
        }
        cont++;
      }
      createDataSource(novosDados);
    }
  }

  private List buscaDados(SwingBean swingBean, String query) {
    return swingBean.getControl().execQueryHQL(query);
  }

  protected void createDataSource(List dados) {
    jrDataSource = new JRBeanCollectionDataSource(dados);
  }

  /**
   * JPDataSource serves matrix column j as report field Dado(j+1), so column 0 is Dado1.
   */
  protected void createDataSource(Object dados[][]) {
    jrDataSource = new JPDataSource(dados);
  }

  public JRDataSource getDataSource() {
    return jrDataSource;
  }

  public void setDataSource(JRDataSource jrDataSource) {
    this.jrDataSource = jrDataSource;
  }

  public Map getParametros() {
    return parameters;
  }

  public void setParametros(Map parameters) {
    this.parameters = parameters;
  }
}
