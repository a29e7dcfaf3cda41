package br.com.evvedex.view.util.relatorios;

import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.util.controls.SwingBean;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.ProgressMonitor;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Fills a compiled Jasper report in the background and opens it in a dialog while a
 * ProgressMonitor runs.
 */
public class VisualizarRelJasper {

  private FormatationDataToJasper dataFormat = null;
  private ProgressMonitor progressMonitor = null;
  private int progressValue = 0;
  private Thread geraRelatorio = null;
  private boolean modal = false;
  private URL urlFile;
  private JasperPrint jrPrintAdendo = null;
  private Logger logger = Logger.getLogger("br.com.evvedex.view.util.relatorios");

  /**
   *
   * @param bean SwingBean que receberá o DataSource (Conjunto de Dados) do
   * Relatório
   * @param strComplemento Complemento opcional para apresentar com o título do
   * relatório.
   * @param atributosRel Se <code>null</code> serão mostrados todas as colunas
   * da SwingBean, caso contrário são os atributos que serão passados para o
   * relatório.
   * @param modal Apresentar relatório modalmente
   */
  public VisualizarRelJasper(SwingBean bean, String strComplemento, String[] atributosRel, boolean modal) {
    this(bean, strComplemento, atributosRel, null, modal);
  }

  /**
   *
   * @param swingBean SwingBean que receberá o DataSource (Conjunto de Dados) do
   * Relatório
   * @param strComplemento Complemento opcional para apresentar com o título do
   * relatório.
   * @param atributos Se <code>null</code> serão mostrados todas as colunas da
   * SwingBean, caso contrário são os atributos que serão passados para o
   * relatório.
   * @param nomeRel Nome do Relatório. Caso o Nome do Relatório seja <code>null
   * </code> o Nome Será o mesmo da SwingBean.
   * @param modal Apresentar relatório modalmente
   */
  public VisualizarRelJasper(SwingBean swingBean, String strComplemento, String[] atributos, String nomeRel, boolean modal) {
    // The template is looked up at relatorios/<nomeRel>RelJasper.jasper next to the view class. If
    // it is missing, urlFile is null and the fill fails.
    nomeRel = (nomeRel == null) ? swingBean.getClasseView().getSimpleName() : nomeRel;
    dataFormat = new FormatationDataToJasper(swingBean, strComplemento, atributos, nomeRel);
    urlFile = swingBean.getClasseView().getResource("relatorios/" + nomeRel + "RelJasper.jasper");
    this.modal = modal;
  }

  /**
   *
   * @param list Lista que receberá o DataSource (Conjunto de Dados) do
   * Relatório
   * @param classeOrigem Classe que será buscado o Relatório do tipo Jasper
   * @param strComplemento
   * @param atributos Se <code>null</code> serão mostrados todas as colunas de
   * <Code>list</Code>, caso contrário são os atributos que serão passados para
   * o relatório.
   * @param modal Apresentar relatório modalmente
   */
  public VisualizarRelJasper(List list, Class classeOrigem, String strComplemento, String[] atributos, boolean modal) {
    this(list, classeOrigem, strComplemento, atributos, null, modal);
  }

  /**
   *
   * @param list Lista que receberá o DataSource (Conjunto de Dados) do
   * Relatório
   * @param classeOrigem Classe que será buscado o Relatório do tipo Jasper
   * @param strComplemento Complemento opcional para apresentar com o título do
   * relatório.
   * @param atributos Se <code>null</code> serão mostrados todas as colunas de
   * <Code>list</Code>, caso contrário são os atributos que serão passados para
   * o relatório.
   * @param nomeRel Nome do Relatório. Caso o Nome do Relatório seja <code>null
   * </code> o Nome Será o mesmo da classe de origem.
   * @param modal Apresentar relatório modalmente
   */
  public VisualizarRelJasper(List list, Class classeOrigem, String strComplemento, String[] atributos, String nomeRel, boolean modal) {
    nomeRel = (nomeRel == null) ? classeOrigem.getSimpleName() : nomeRel;
    dataFormat = new FormatationDataToJasper(list, strComplemento, atributos, nomeRel);
    urlFile = classeOrigem.getResource("relatorios/" + nomeRel + "RelJasper.jasper");
    this.modal = modal;
  }

  /**
   * Starts three threads: a cancel watcher, a progress pump and the fill.
   */
  public void action() {
    // The watcher starts before progressMonitor exists, which is why its loop accepts a null
    // monitor.
    Thread monitoraGeracao = new Thread(new MonitoraGeracao());
    monitoraGeracao.start();

    Thread atualizaProgress = new Thread(new AtualizaProgress());

    geraRelatorio = new Thread(new GerarRelatorio());

    progressMonitor = new ProgressMonitor(JPFramePrincipal.getLastFromArrDialogs(), "", JPFramePrincipal.getMessageBundle().getResString("msg.parc078"),
            0, 100);
    // With negative delays the monitor pops up right away instead of waiting.
    progressMonitor.setMillisToDecideToPopup(-1);
    progressMonitor.setMillisToPopup(-1);
    atualizaProgress.start();
    geraRelatorio.start();
  }

  /**
   *
   * @return um JPanel usado para apresentar em uma tela interna um preview do
   * relatório.
   */
  public JPanel getPreviewReport(int nrPaginas, float zoomRatio) {

    // A request for fewer than one page still shows the first page.
    if (nrPaginas < 1) {
      nrPaginas = 1;
    }

    JasperPrint jrPrint = null;

    try (InputStream modelo = urlFile.openStream()) {
      JRDataSource jrDataSource = dataFormat.getDataSource();
      // Each fill reads the same JRDataSource instance, so a second fill from one object can find
      // it already consumed.
      jrPrint = JasperFillManager.fillReport(modelo, dataFormat.getParametros(), jrDataSource);

      //Mantém apenas as primeiras páginas
      while (jrPrint.getPages().size() > nrPaginas) {
        // Always removes the page at index nrPaginas, so page indexes shift down until only the
        // first nrPaginas remain.
        jrPrint.removePage(nrPaginas);
      }

      JPViewer view = new JPViewer(jrPrint);
      view.setAjusteLargura(true);
      return view;
    } catch (Exception ex) {
      logger.log(Level.SEVERE, "Não foi possível gerar o preview", ex);
      // On failure an empty panel comes back instead of an exception.
      return new JPanel();
    }
  }

  /**
   *
   * @return o JasperPrint deste Relatório.
   */
  public JasperPrint getJasperPrint() {

    JasperPrint jrPrint = null;

    try {
      JRDataSource jrDataSource = dataFormat.getDataSource();
      jrPrint = JasperFillManager.fillReport(urlFile.openStream(), dataFormat.getParametros(), jrDataSource);

      return jrPrint;
    } catch (Exception ex) {
      logger.log(Level.SEVERE, "Não foi possível recuperar JasperPrint", ex);
      // Returns null on any failure, so callers must check for it.
      return null;
    }
  }

  /**
   * Adiciona o JasperPrint ao fim do relatório enviado em action
   */
  public void addPages(JasperPrint jrPrintAdendo) {
    // Only the fill started by action() appends these pages. getJasperPrint and getPreviewReport
    // ignore them.
    this.jrPrintAdendo = jrPrintAdendo;
  }

  public void setParametros(Map param) {
    // Merges into the live map, so a key that is already there, such as TituloRel, is overwritten.
    dataFormat.getParametros().putAll(param);
  }

  private class AtualizaProgress implements Runnable {

    //Atualiza a barra de progresso
    public void run() {
      // progressValue is shared across threads without synchronization, so this loop can read a
      // stale value.
      while (progressValue < 100 && !(progressMonitor.isCanceled())) {

        SwingUtilities.invokeLater(new Runnable() {

          public void run() {
            progressMonitor.setProgress(progressValue);
          }
        });

        try {
          Thread.sleep(10L);
        } catch (InterruptedException e) {
          logger.log(Level.SEVERE, "InterruptedException", e);
        }
      }
      // Closes the monitor when the fill reaches 100 or the user cancels.
      progressMonitor.close();
    }
  }

  private class GerarRelatorio implements Runnable {

    public void run() {
      try {
        // The fixed steps 5, 20, 89, 99 and 100 only mark stages. They do not measure the fill
        // itself.
        progressValue = 5;
        // The short sleeps are where an interrupt from MonitoraGeracao can stop the work between
        // stages.
        Thread.sleep(1);
        JRDataSource jrDataSource = dataFormat.getDataSource();
        progressValue = 20;
        Thread.sleep(1);
        Map parametros = dataFormat.getParametros();
        JasperPrint jrPrint;
        try (InputStream modelo = urlFile.openStream()) {
          jrPrint = JasperFillManager.fillReport(modelo, parametros, jrDataSource);
        }
        progressValue = 89;
        Thread.sleep(1);
        if (jrPrintAdendo != null) {
          List<JRPrintPage> paginasAdendo = jrPrintAdendo.getPages();
          for (JRPrintPage page : paginasAdendo) {
            jrPrint.addPage(page);
          }
        }
        progressValue = 99;
        Thread.sleep(1);
        JPViewer view = new JPViewer(jrPrint);
        view.setAjusteLargura(true);

        // The dialog opens only when TituloRel is set, and setParametros can clear it by
        // overwriting it with null.
        if (parametros.get("TituloRel") != null) {
          //Apresentar o relatório
          JPFramePrincipal.createDialogRelatorio(view, parametros.get("TituloRel").toString(), modal);
        }
        progressMonitor.setNote(JPFramePrincipal.getMessageBundle().getResString("msg.parc077"));
        progressValue = 100;
      } catch (InterruptedException e) {
        logger.log(Level.SEVERE, "Interrupted Exception", e);
      } catch (Exception ex) {
        // On error progressValue never reaches 100, so the monitor stays open showing this note
        // until the user cancels.
        progressMonitor.setNote("<html><body><b>" + JPFramePrincipal.getMessageBundle().getResString("msg.parc076") + "</b></body></html>");
        logger.log(Level.SEVERE, "Erro ao formatar dados para relatório:", ex);
      }
    }
  }

  private class MonitoraGeracao implements Runnable {

    public void run() {

      // Stops polling on cancel or completion. It also interrupts after a normal finish, which has
      // no effect by then.
      while (progressMonitor == null || ((!progressMonitor.isCanceled()) && progressValue < 100)) {
        try {
          Thread.sleep(3L);
        } catch (InterruptedException e) {
          logger.log(Level.SEVERE, "Interrupted Exception", e);
        }
      }
      geraRelatorio.interrupt();
    }
  }
}
