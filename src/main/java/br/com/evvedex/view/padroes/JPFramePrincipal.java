/*
 * Abstract main application window: a JFrame whose centre is a JDesktopPane holding the screens
 * the user opens. The constructor sets the default Locale, loads the translation bundles, pushes
 * translated texts and colours into UIManager, builds the menus, toolbars and status bar in
 * jbInit, and then opens the login dialog. After a successful logon, MontaMenu supplies the user's
 * menus, and each leaf item calls trataMenuItens. That method builds the screen class named by the
 * item through reflection and shows it either as a JPInternalFrame or as a modal JPDialog stacked
 * in arrDialogs. Each JPInternalFrame gets a button in a scrollable taskbar and an entry in the
 * Windows menu. The desktop, the dialog stack, the login session, the timer and the bundles are
 * static, so other screens can reach them through static methods such as closeInternalFrame,
 * createDialogRelatorio and trocaDados.
 */
package br.com.evvedex.view.padroes;

import br.com.evvedex.controle.basico.PaisCon;
import br.com.evvedex.util.properties.UIMessageBundle;
import br.com.evvedex.util.properties.UIResourceBundle;
import br.com.evvedex.utilcomp.Timer;
import br.com.evvedex.view.Login;
import br.com.evvedex.view.Sobre;
import br.com.evvedex.view.SplashScreen;
import br.com.evvedex.view.imagens.Imagens;
import br.com.evvedex.view.util.DateServer;
import br.com.evvedex.view.util.containers.JPDialog;
import br.com.evvedex.view.util.containers.JPInternalFrame;
import br.com.evvedex.view.util.security.MontaMenu;
import br.com.evvedex.view.util.security.Permissoes;
import br.com.evvedex.view.util.security.ValidaLogin;
import br.com.evvedex.view.util.security.components.JPMenuItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Subclasses only have to supply getPropertyGeral, which jbInit reads for the title and version
 * label and the About dialog reads for its content; this instance is the single ActionListener for
 * the fixed toolbar buttons and File/Help items.
 */
public abstract class JPFramePrincipal extends JFrame implements ActionListener{

    /**
     * Replaced in jbInit by an anonymous subclass; being static, the static helpers below
     * (reports, closeInternalFrame) all work on that replaced instance.
     */
    private static JDesktopPane theDesktop = new JDesktopPane();
    /**
     * Beyond being shown, imageLogon and imageLogoff act as the logon state flag:
     * buttonLogon_off_actionPerformed compares the button's current icon to them by reference.
     */
    private ImageIcon imageLogon = new ImageIcon(JPFramePrincipal.class.getResource("/br/com/evvedex/view/imagens/logon.png"));
    private ImageIcon imageLogoff = new ImageIcon(JPFramePrincipal.class.getResource("/br/com/evvedex/view/imagens/logoff.png"));
    private ImageIcon imgMenuBlank = new ImageIcon(JPFramePrincipal.class.getResource("/br/com/evvedex/view/imagens/blank.gif"));
    
    private JButton btnLogon_off = new JButton();
    private JButton buttonPrint = new JButton();
    private JButton buttonBuscaProg = new JButton();
    private JButton buttonHelp = new JButton();
    /**
     * Stack of open JPDialogs, topmost last; its emptiness decides whether new screens open as
     * frames or dialogs, its top becomes the owner of the next dialog, and
     * removeLastFromArrDialogs pops it.
     */
    private static ArrayList arrDialogs = new ArrayList();
    /**
     * Created from the server timestamp at logon and stopped and cleared at logoff, so it is null
     * whenever nobody is logged in.
     */
    private static Timer timer = null;
    private JPanel pnlToolBars = new JPanel();
    private JToolBar toolBar = new JToolBar();
    private JMenuItem menuHelpAbout = new JMenuItem();
    private JMenu menuHelp = new JMenu();
    private JMenuItem menuFileExit = new JMenuItem();
    private JMenuItem menuFileLogon_off = new JMenuItem();
    private JMenuItem menuFileBuscaProgs = new JMenuItem();
    private JMenu menuFile = new JMenu();
    private JMenuBar menuBar = new JMenuBar();
    private JMenu menuWindows = null;
    /**
     * Reports submenu inside the Windows menu; static because the static createDialogRelatorio
     * adds entries to it, and null until windowMenu runs during the first logon.
     */
    private static JMenu mniWinRel = null;
    private JLabel lStatusBar = new JLabel();
    private JLabel labelRodapeData;
    /**
     * Null while logged off; trataMenuItens looks items up in it when called without an event.
     */
    private MontaMenu montamenu = null;
    /**
     * Position for the next internal frame; both coordinates are reset to 0 when the desktop is
     * empty or no frame is selected.
     */
    private int nextFrameX = 0;
    private int nextFrameY = 0;
    /**
     * Cascade step in pixels, measured once from the first frame as its height minus its content
     * pane height, and then reused for every frame and dialog.
     */
    private int frameDistance = 0;
    private JToolBar toolWindowsOpen = new JToolBar();
    private JButton btnDireita = null;
    private JButton btnEsquerda = null;
    /**
     * Wraps the taskbar so it can be moved horizontally; its bars are shrunk to zero size in
     * jbInit so only the arrow buttons move it.
     */
    private JScrollPane scroll = new JScrollPane(toolWindowsOpen);
    /**
     * Running sum of the preferred widths of the taskbar buttons, added to on open and subtracted
     * from on close; setStatusNavInToolBar compares it with the visible width.
     */
    private int tamanhoButtons = 0;
    /**
     * Taskbar button currently drawn in bold; it starts as a detached button so the first
     * activation has something whose font it can reset.
     */
    private JButton btnUltimoInternal = new JButton();
    /**
     * Set while a frame is being created so the activation that follows scrolls the taskbar back
     * to 0 instead of scrolling to the button.
     */
    private boolean isAbrir = false;

    /**
     * Loaded lazily by the getters from the default package unless the constructor was given
     * another package.
     */
    private static UIResourceBundle resourceBundle = null;
    private static UIMessageBundle messagesBundle = null;    

    /**
     * Filled from the bundle key str.aguardLogon and shown in the status bar while nobody is
     * logged in.
     */
    private String STR_LOGOFF = null;
    private String STR_LOGON = null;
    private String STR_SOBRE = null;
    private String STR_AJUDA = null;

    /**
     * Current session; null before the first logon and after logoff, and returned by
     * getSessionLogin.
     */
    private static ValidaLogin loginValidado;
    /**
     * Passed to Login; when it equals Login.WITH_EMPRESA_AND_FILIAL, the status bar also shows the
     * company and establishment.
     */
    private int tplogin = 0;
    private static Logger logger = Logger.getLogger("br.com.evvedex.view.padroes");

    /**
     * @param language linguagem.
     * @param country pais.
     * @param tplogin [0 - interno] [1 - externo].
     * @param pacoteInter pacote;Internacionalizacao. Ex. "br.com.evvedex.view.properties". Use: null para usar o pacote padrao.
     */
    public JPFramePrincipal(String language, String country, int tplogin, String pacoteInter){
        super();
        
        // The default Locale is set before the bundles are first read, here or through the getters.
        Locale.setDefault(new Locale(language, country));
        
        // With null, nothing is loaded here; the first getResourceBundle call below loads the
        // default package instead.
        if(pacoteInter != null){
           loadFilesInternacionalization(pacoteInter);
        }
        
        this.tplogin = tplogin;

        // The returned array follows the key order, so index 0 is yes, 1 is no and 2 is cancel;
        // every index used below depends on that order.
        String[] strYesNoCancel = getResourceBundle().getResObject(new Object[] {"str.sim","str.nao","str.cancelar"},true);

        // Index 1 (str.title) becomes OptionPane.titleText, which jbInit and every JOptionPane
        // call in this class read back as the application title.
        String[] strOutros = getResourceBundle().getResObject(new Object[] {"str.aguardLogon", "str.title", "str.sobre", "str.ajuda", "str.logon"});
        STR_LOGOFF = strOutros[0];
        STR_SOBRE = strOutros[2];
        STR_AJUDA = strOutros[3];
        STR_LOGON = strOutros[4];

        //Internacionalizacao dos botoes JOptionPane
        UIManager.put("OptionPane.yesButtonText",strYesNoCancel[0]);
        UIManager.put("OptionPane.noButtonText",strYesNoCancel[1]);
        UIManager.put("OptionPane.cancelButtonText",strYesNoCancel[2]);
        
        //define a cor do texto do campo desabilitado
        UIManager.put("ComboBox.disabledForeground", Color.BLACK);
        //muda a cor dos campos JFormattedTextField e JComboBox quando desabilitados
        UIManager.put("nimbusDisabledText", Color.BLACK);
        //muda a cor dos botoes na Nimbus para Azul
        UIManager.put("nimbusBase", new Color(71,119,155));
        
        //titulo do JOptionPane
        UIManager.put("OptionPane.titleText",strOutros[1]);
        //Internacionaliza o JFileChooser
        String[] internacFileChooser = getResourceBundle().getResObject(new Object[] {
            "str.consulte", "str.nomeArquivo", "str.TpArquivo", "str.nivelAcima", "str.paraCima", "str.inicio", "str.criaNovaPasta", "str.novaPasta", "str.lista", "str.detalhes", "str.abrir", "str.salvarArquivo", "str.salvarEm", "str.abrirImage", "str.abrirDiretorio", "str.salvar"});
        // Indexes follow the key list above: for example, 5 (str.inicio) serves as both the home
        // tooltip and the accessible name, 15 (str.salvar) is the save button text, and 11
        // (str.salvarArquivo) is its tooltip.
        UIManager.put("FileChooser.lookInLabelText",internacFileChooser[0]);
        UIManager.put("FileChooser.fileNameLabelText",internacFileChooser[1]);
        UIManager.put("FileChooser.filesOfTypeLabelText",internacFileChooser[2]);

        UIManager.put("FileChooser.upFolderToolTipText",internacFileChooser[3]);
        UIManager.put("FileChooser.upFolderAccessibleName",internacFileChooser[4]);
        UIManager.put("FileChooser.homeFolderToolTipText",internacFileChooser[5]);
        UIManager.put("FileChooser.homeFolderAccessibleName",internacFileChooser[5]);
        UIManager.put("FileChooser.newFolderToolTipText",internacFileChooser[6]);
        UIManager.put("FileChooser.newFolderAccessibleName",internacFileChooser[7]);
        UIManager.put("FileChooser.listViewButtonToolTipText",internacFileChooser[8]);
        UIManager.put("FileChooser.listViewButtonAccessibleName",internacFileChooser[8]);
        UIManager.put("FileChooser.detailsViewButtonToolTipText",internacFileChooser[9]);
        UIManager.put("FileChooser.detailsViewButtonAccessibleName",internacFileChooser[9]);
        // The file chooser's cancel texts reuse the cancel word already loaded for the option
        // pane.
        UIManager.put("FileChooser.cancelButtonText",strYesNoCancel[2]);
        UIManager.put("FileChooser.cancelButtonToolTipText",strYesNoCancel[2]);

        UIManager.put("FileChooser.openButtonText",internacFileChooser[10]);
        UIManager.put("FileChooser.openButtonToolTipText",internacFileChooser[10]);

        UIManager.put("FileChooser.saveButtonText",internacFileChooser[15]);
        UIManager.put("FileChooser.saveButtonToolTipText",internacFileChooser[11]);
        

        UIManager.put("FileChooser.saveInLabelText",internacFileChooser[12]);
        UIManager.put("FileChooser.openDialogTitleText",internacFileChooser[13]);
        
        UIManager.put("FileChooser.directoryOpenButtonText",internacFileChooser[10]); //internacionaliza o botao ABRIR para selecionar um diretorio
        UIManager.put("FileChooser.directoryOpenButtonToolTipText",internacFileChooser[14]); //internacionaliza o botao ABRIR para selecionar um diretorio
        
        //cor do texto dos campos desabilitados
        UIManager.put("TextField.inactiveForeground", Color.BLACK);
        UIManager.put("TextArea.inactiveForeground", Color.BLACK);
        UIManager.put("CheckBox.disabledText", Color.BLACK);
        
        // If jbInit fails, the stack trace is only printed and logon still runs on whatever was
        // built.
        try {
            jbInit();
        }catch(Exception e) {
            e.printStackTrace();
        }
        
        // jbInit has already made the frame visible, so the login dialog opens over the shown
        // window; the boolean result is not used here.
        logon();

    }

    /**
     * Layout: the toolbars go north, the desktop in the centre, and the status bar with the date
     * and version labels south; the menus stay disabled until logon.
     */
    private void jbInit() throws Exception {
        
        // Indexes: 0 is the File text, 1 exit, 2 print, 3 the logon/logoff tooltip and 4 the
        // program search label.
        String[] resComponents = getResourceBundle().getResObject(new Object[] {
                "str.arquivo", "str.sair", "str.imprimir", "str.logon/logoff", "str.buscaProgram"});
        
        setJMenuBar(menuBar);
        // Acessa Properties da camada de negocio
        String VERSAO_APLICACAO = (""+getPropertyGeral().getProperty("VERSAO_APP")).trim();
        String NM_APP = (""+getPropertyGeral().getProperty("NM_APP")).trim();
        String INFO_APP = (""+getPropertyGeral().getProperty("INFO_APP")).trim();
                
        // Example: NM_APP "App", title "Sys" and an empty INFO_APP give "App - Sys"; a non-empty
        // INFO_APP "Info" gives "App - Sys - Info".
        this.setTitle(NM_APP+" - "+UIManager.get("OptionPane.titleText")+(INFO_APP.length()>0?" - "+INFO_APP:""));
        this.setIconImage(new ImageIcon(JPFramePrincipal.class.getResource("/br/com/evvedex/view/imagens/faveicon.png")).getImage());

        Container content = getContentPane();
        content.setLayout(new BorderLayout());

        // painel de informacoes sobre a aplicacao
        JPanel pnlProperties = new JPanel();
        // Both gaps are set to zero so the date and version labels sit flush against the right
        // edge.
        FlowLayout flowProperties = new FlowLayout(FlowLayout.RIGHT); // Cria com gaps verticais e horizontais padrão (5 pixels).
        flowProperties.setHgap(0);
        flowProperties.setVgap(0);
        pnlProperties.setLayout(flowProperties);
        
        // Coleta data atual
        labelRodapeData = new JLabel(new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis())));
        labelRodapeData.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        // Width is fixed at 110 pixels while the natural height is kept; the version label below
        // does the same.
        labelRodapeData.setPreferredSize(new Dimension(110,labelRodapeData.getPreferredSize().height));
        pnlProperties.add(labelRodapeData, null);
        
        JLabel labelVersao = new JLabel(getResourceBundle().getResString("str.versao")+": "+VERSAO_APLICACAO);
        labelVersao.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        labelVersao.setPreferredSize(new Dimension(110,labelVersao.getPreferredSize().height));
        pnlProperties.add(labelVersao, null);

        JPanel pnlSul = new JPanel();
        pnlSul.setLayout(new BorderLayout());
        pnlSul.add(lStatusBar,BorderLayout.CENTER);
        pnlSul.add(pnlProperties,BorderLayout.EAST);

        lStatusBar.setText(STR_LOGOFF);
        lStatusBar.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        menuFile.setText(resComponents[0]);
        // Each mnemonic is the first character of a bundle string, so an empty value would throw
        // StringIndexOutOfBoundsException during construction.
        menuFile.setMnemonic(getResourceBundle().getResString("mnemonic.arquivo").charAt(0));
        menuFileLogon_off.setText(STR_LOGON);
        menuFileLogon_off.setMnemonic(getResourceBundle().getResString("mnemonic.logon").charAt(0));
        menuFileLogon_off.setIcon(imgMenuBlank);
        menuFileLogon_off.addActionListener(this);
        // The logon item, the search item and the matching buttons start disabled; logon enables
        // them afterwards.
        menuFileLogon_off.setEnabled(false);

        menuFileBuscaProgs.setText(resComponents[4]);
        menuFileBuscaProgs.setMnemonic(getResourceBundle().getResString("mnemonic.busca").charAt(0));
        menuFileBuscaProgs.setIcon(new ImageIcon(JPFramePrincipal.class.getResource("/br/com/evvedex/view/imagens/findprog_menor.png")));
        menuFileBuscaProgs.addActionListener(this);
        menuFileBuscaProgs.setEnabled(false);

        menuFileExit.setText(resComponents[1]);
        menuFileExit.setMnemonic(getResourceBundle().getResString("mnemonic.sair").charAt(0));
        menuFileExit.setIcon(imgMenuBlank);
        menuFileExit.addActionListener(this);

        btnLogon_off.setToolTipText(resComponents[3]);
        // The logoff icon means nobody is logged in; logon swaps in imageLogon.
        btnLogon_off.setIcon(imageLogoff);
        // Icone desabilitado
        btnLogon_off.setDisabledIcon(new ImageIcon(JPFramePrincipal.class.getResource("/br/com/evvedex/view/imagens/logoff_off.png")));
        btnLogon_off.setBorderPainted(false);
        btnLogon_off.addActionListener(this);
        btnLogon_off.setEnabled(false);

        buttonPrint.setToolTipText(resComponents[2]);
        buttonPrint.setIcon(new ImageIcon(JPFramePrincipal.class.getResource("/br/com/evvedex/view/imagens/print.png")));
        buttonPrint.setDisabledIcon(new ImageIcon(JPFramePrincipal.class.getResource("/br/com/evvedex/view/imagens/print_off.png")));
        buttonPrint.setBorderPainted(false);
        buttonPrint.addActionListener(this);
        buttonPrint.setEnabled(false);

        buttonHelp.setToolTipText(STR_AJUDA);
        buttonHelp.setIcon(new ImageIcon(JPFramePrincipal.class.getResource("/br/com/evvedex/view/imagens/ajuda.png")));
        // Icone desabilitado
        buttonHelp.setDisabledIcon(new ImageIcon(JPFramePrincipal.class.getResource("/br/com/evvedex/view/imagens/ajuda_off.png")));
        buttonHelp.setBorderPainted(false);
        // menuHelpAbout gets its text and icon only later, in helpMenu, but its listener is
        // registered here once so repeated helpMenu calls do not add duplicates.
        buttonHelp.addActionListener(this);
        menuHelpAbout.addActionListener(this);

        buttonBuscaProg.setToolTipText(resComponents[4]);
        buttonBuscaProg.setIcon(new ImageIcon(JPFramePrincipal.class.getResource("/br/com/evvedex/view/imagens/findprograma.png")));
        buttonBuscaProg.setBorderPainted(false);
        buttonBuscaProg.addActionListener(this);
        buttonBuscaProg.setEnabled(false);

        menuFile.add(menuFileLogon_off);
        menuFile.addSeparator();

        menuFile.add(menuFileBuscaProgs);
        menuFile.addSeparator();

        menuFile.add(menuFileExit);

        menuBar.add(menuFile);

        toolBar.setBorder(new EtchedBorder());
        toolBar.add(btnLogon_off);
        toolBar.addSeparator();
        //Criar BUTAO BUSCA PROGRAMA
        toolBar.add(buttonBuscaProg);
        toolBar.add(buttonPrint);
        toolBar.add(buttonHelp);
        toolBar.setFloatable(false);

        // ****************** ToolBar Navegacao ***********************

        btnDireita = new JButton(new ImageIcon(JPFramePrincipal.class.getResource("/br/com/evvedex/view/imagens/proximo.png")));
        btnDireita.setPreferredSize(new Dimension(20, 25));
        btnDireita.setDisabledIcon(new ImageIcon(JPFramePrincipal.class.getResource("/br/com/evvedex/view/imagens/nextdesab.gif")));
        btnDireita.setFocusPainted(false);
        btnDireita.setBorderPainted(false);
        btnDireita.setEnabled(false);
        btnDireita.addActionListener(this);

        btnEsquerda = new JButton(new ImageIcon(JPFramePrincipal.class.getResource("/br/com/evvedex/view/imagens/anterior.png")));
        btnEsquerda.setPreferredSize(new Dimension(20, 25));
        btnEsquerda.setDisabledIcon(new ImageIcon(JPFramePrincipal.class.getResource("/br/com/evvedex/view/imagens/prevdesab.gif")));
        btnEsquerda.setFocusPainted(false);
        btnEsquerda.setBorderPainted(false);
        btnEsquerda.setEnabled(false);
        btnEsquerda.addActionListener(this);

        // cria ToolBar que ira receber os Buttons das InternalFrames abertos
        FlowLayout flowToolBar = new FlowLayout(FlowLayout.LEFT);
        toolWindowsOpen.setLayout(flowToolBar);
        toolWindowsOpen.setBorderPainted(false);
        toolWindowsOpen.setFloatable(false);
        toolWindowsOpen.setBackground(toolBar.getBackground());

        // cria painel que ira receber 2 Buttons de navegação (Anterior e Proximo)
        JPanel pnlRightLeft = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlRightLeft.add(btnEsquerda);
        pnlRightLeft.add(btnDireita);


        // With wheel scrolling off and zero-size bars, the taskbar moves only through setValue
        // calls from the arrow buttons and the frame listeners.
        scroll.setWheelScrollingEnabled(false);
        scroll.getHorizontalScrollBar().setPreferredSize(new Dimension(0, 0));
        scroll.getVerticalScrollBar().setPreferredSize(new Dimension(0, 0));
        scroll.setBorder(null);

        pnlToolBars.setLayout(new BorderLayout());
        pnlToolBars.setBorder(new EtchedBorder());
        pnlToolBars.add(toolBar, BorderLayout.WEST);
        pnlToolBars.add(scroll, BorderLayout.CENTER);
        pnlToolBars.add(pnlRightLeft, BorderLayout.EAST);

        // Coloca fundo branco na DesktopPane (alguns formularios com fundo transparente Ex. JPLabel fica com a cor do DesktopPane)
        theDesktop = new JDesktopPane(){
            @Override
            public void paintComponent(Graphics g)
            {
                g.drawImage(imgMenuBlank.getImage(), 30, 0, Color.WHITE, this); // desenha imagem menor
            }
        };
        // The white background is meant to show behind forms with transparent backgrounds.
        theDesktop.setBackground(Color.WHITE);

        content.add(pnlToolBars,BorderLayout.NORTH);
        content.add(theDesktop);
        content.add(pnlSul,BorderLayout.SOUTH);
        
        // Closing the window does nothing by itself; the listener routes it to
        // fileExit_ActionPerformed, so the open-windows question can cancel the exit.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent ev){
                fileExit_ActionPerformed();
            }
        });

        //Dimensao tela principal
        this.setSize(1024,650);
        this.setVisible(true);
        this.setExtendedState(JFrame.MAXIMIZED_BOTH);//maximiza contemplando barra de menu

        // The splash screen is finished only once the main window is visible.
        SplashScreen.getInstance().finish();
    }

    /**
     * Adds Help at the current end of the menu bar only when it is not already showing; logon
     * removes it before adding the user menus, so this call puts it back last.
     */
    private void helpMenu(){
        if(!menuHelp.isShowing()){
            menuHelp.setText(STR_AJUDA);
            menuHelp.setMnemonic(getResourceBundle().getResString("mnemonic.ajuda").charAt(0));

            menuHelpAbout.setText(STR_SOBRE);
            menuHelpAbout.setIcon(imgMenuBlank);
            menuHelpAbout.setMnemonic(getResourceBundle().getResString("mnemonic.sobre").charAt(0));

            menuHelp.add(menuHelpAbout);

            menuBar.add(menuHelp);
        }
    }

    /**
     * A new Windows menu and reports submenu are built at every logon; logoff removes the old ones
     * from the bar together with the user menus.
     */
    private void windowMenu(){
        menuWindows = new JMenu();
        menuWindows.setText(getResourceBundle().getResString("str.window"));
        menuWindows.setMnemonic(getResourceBundle().getResString("mnemonic.janela").charAt(0));

        mniWinRel = new JMenu();
        mniWinRel.setText(getResourceBundle().getResString("str.relatorios"));
        mniWinRel.setMnemonic(getResourceBundle().getResString("mnemonic.relatorio").charAt(0));

        menuWindows.add(mniWinRel);
        menuBar.add(menuWindows);
    }

    /**
     * Implementando o evento do ActionPerformed
     * @param event objecto evento.
     */
    public void actionPerformed(ActionEvent event){
        // Dispatch goes by identity of the event source; the button and the File item for
        // logon/logoff, and those for search, share one branch each.
        if(event.getSource() == buttonPrint){
        }else if(event.getSource() == buttonHelp){
          buttonHelp_actionPerformed();
        }else if (event.getSource() == menuHelpAbout) {
          helpAbout_ActionPerformed();
        }else if(event.getSource() == btnLogon_off || event.getSource() == menuFileLogon_off){
          buttonLogon_off_actionPerformed();
        }else if(event.getSource() == menuFileExit){
          fileExit_ActionPerformed();
        }else if(event.getSource() == buttonBuscaProg || event.getSource() == menuFileBuscaProgs){
            //Busca de arquivo/Exenção (em construção)
        }else if(event.getSource() == btnDireita){
            // Moves the taskbar 50 pixels right (the scroll bar clamps to its range), then
            // recomputes which arrow is enabled; the left branch mirrors it with -50.
            scroll.getHorizontalScrollBar().setValue(scroll.getHorizontalScrollBar().getValue()+50);
            setStatusNavInToolBar();
        }else if(event.getSource() == btnEsquerda){
            scroll.getHorizontalScrollBar().setValue(scroll.getHorizontalScrollBar().getValue()-50);
            setStatusNavInToolBar();
        }
    }
    
    /**
     * Toggles the session: logged in leads to logoff after the open-windows check, no session
     * leads to a new login dialog, and an icon/session mismatch shows a warning.
     */
    private void buttonLogon_off_actionPerformed(){
        //Logoff do usuario...
        if(this.btnLogon_off.getIcon() == imageLogon && getSessionLogin() != null){
            // Logoff only goes ahead when no frames are open or the user chose to close them all.
            if(existWindowOpen()){

                // Removes every menu except File and stops at Help; i-- offsets the index shift
                // after remove. Example: [File, A, B, Windows, Help] loses A, B and Windows.
                // Without Help, every menu other than File is removed.
                for(int i = 0; i < menuBar.getComponentCount(); i++){
                    Component menu = menuBar.getComponent(i);
                    if(menu == menuFile || menu == menuHelp){
                        
                        if(menu == menuHelp){
                            menuBar.revalidate();
                            break;
                        }
                        
                    }else{
                        
                        menuBar.remove(i);
                        i--;
                        
                    }
                }

                // The user id is read before the session is cleared so the log line below can name
                // it.
                String userLogado = this.getSessionLogin().getUsuario().getId();

                montamenu = null;

                loginValidado = null;

                this.menuFileLogon_off.setText(STR_LOGON);
                this.lStatusBar.setText(STR_LOGOFF);
                this.btnLogon_off.setIcon(imageLogoff);
                this.menuFileBuscaProgs.setEnabled(false);
                this.buttonBuscaProg.setEnabled(false);
                this.buttonPrint.setEnabled(false);
                
                // The timer is told to stop and then dropped, so getTimer returns null while
                // logged off.
                if(timer!= null){
                    timer.setIsExecutar(false);
                    timer = null;
                }

                logger.log(Level.INFO,"Logoff do usuário \"{0}\".", userLogado);

            }
        }else if(this.getSessionLogin() == null){
                // No session, for example after a cancelled login, so the login dialog opens
                // again.
                logon();
        }else{
            // Reached when a session exists but the icon does not show the logged-in state.
            JOptionPane.showMessageDialog(this,getMessageBundle().getResString("msg.parc001"),UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * Returns true when Login reports a valid user; whatever the outcome, including an exception,
     * the logon controls are re-enabled and Help is put back at the end.
     */
    private boolean logon(){
        boolean logon = false;
        try{
            // resLogin[0] (str.logoff) becomes the File item text after success, and resLogin[1]
            // is the dialog title.
            String[] resLogin = getResourceBundle().getResObject(new Object[]{"str.logoff","str.titlelogin"});
            Login newLog = new Login(this, resLogin[1], true, tplogin);
            if(newLog.isLogged()){
                logon = true;
                loginValidado = newLog.getLogin();
                
                montamenu = new MontaMenu();
                // Help is taken off first so the user menus are appended before it; helpMenu adds
                // it back last.
                if(menuHelp.isShowing()){
                    menuBar.remove(menuHelp);
                }
                // getMenu returns the user's top-level menus as plain objects, each cast to JMenu.
                for(Object menu : montamenu.getMenu(loginValidado.getUsuario())){
                    menuBar.add((JMenu)menu);
                }
                // Each leaf item calls trataMenuItens with origin "MENU" and no destination, so
                // the screen class comes from the item's name.
                ListIterator alistFilhos = montamenu.getMenuItens().listIterator();
                JMenuItem menuItem = null;
                while(alistFilhos.hasNext()) {
                    menuItem = (JMenuItem)alistFilhos.next();
                    menuItem.addActionListener(new ActionListener(){
                            public void actionPerformed(ActionEvent ev){
                                trataMenuItens(ev, null,"MENU", null);
                            }
                        }
                    );
                }
                this.windowMenu();

                btnLogon_off.setIcon(imageLogon);
                menuFileLogon_off.setText(resLogin[0]);
                // Example with tplogin equal to WITH_EMPRESA_AND_FILIAL, company "E1", trade name
                // "F1" and user "u1": "E1 - F1 - u1"; any other tplogin shows only "u1".
                this.lStatusBar.setText((tplogin==Login.WITH_EMPRESA_AND_FILIAL?this.loginValidado.getEmpresa().getNmEmpresa()+" - "+this.loginValidado.getEstabelecimento().getEstabelecimentoPessoa().getPessoa().getDsFantasia()+" - ":"")+this.loginValidado.getUsuario().getId());

                logger.log(Level.INFO,"Usuário \"{0}\" logou-se.", loginValidado.getUsuario().getId());

                this.buttonPrint.setEnabled(true);
                this.buttonBuscaProg.setEnabled(true);
                this.menuFileBuscaProgs.setEnabled(true);

                // The clock starts from the database time: the first row of select
                // current_timestamp is cast to Date and seeds the Timer.
                List list = new PaisCon().execQuerySQL("select current_timestamp");
                GregorianCalendar gc = new GregorianCalendar();
                gc.setTime((Date) list.get(0));
                timer = new Timer(gc);
                timer.start();
                
                // Replaces the local date set in jbInit with the server-based date.
                labelRodapeData.setText(DateServer.getFormatDate().toString());
            }
        }catch(Exception ex){
            logger.log(Level.SEVERE, "Não foi possível realizar o logon. ",ex);
        }
        // Runs after success, failure or exception, so the user can always retry logon from the
        // button or menu.
        btnLogon_off.setEnabled(true);
        menuFileLogon_off.setEnabled(true);
        helpMenu();
        menuBar.revalidate();

        return logon;
    }

    /**
     * Para nao necessario passar parametros. Obs.: Usado na troca de informações (entre tela TOOL e Mestre)
     * ou quando existe um atributo TROCADADOS na tela
     * @param evt ActionEvent
     * @param eventoDestino referencia para o formulario de destino.
     * @param eventoOrigem referencia para o formulario origem.
     * @param vlrReferencia valores de retorno
     */
    public void trataMenuItens(ActionEvent evt, String eventoDestino, String eventoOrigem, Object[] vlrReferencia){
        // Opens a screen. With an event, the clicked item is the source; without one, for a data
        // exchange, the item is looked up by eventoDestino in montamenu, which exists only while
        // logged in.
        String menu_name = eventoDestino;
        String menu_text = null;
        JPMenuItem menu = null;
        if(evt != null){
            menu = (JPMenuItem)evt.getSource();                         
        }else{
            // Caso a chamada seja oriunda de uma troca de informações
            menu = montamenu.getMenuItem(menu_name);
        }
        
        if(menu != null){
            menu_text = menu.getText();
            // A given eventoDestino is kept as the class name; otherwise the item's name is used.
            if(eventoDestino == null){
                menu_name = menu.getName();
            }
        }else{
            // Unknown destination: the warning is prefixed with the requested name and nothing
            // opens.
            JOptionPane.showMessageDialog(this, menu_name+":\n"+getMessageBundle().getResString("msg.parc085"),UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
            return;
        }
        //Apenas para diferenciar o local do programa (JInternalFrame ou JDialog)
        //é possível instanciar objetos desta classe sem que o cast dê erro
        boolean isInternalFrame = true;

        // A leading '#' forces a modal dialog and is stripped, so "#pkg.Tela" opens pkg.Tela in a
        // dialog; any open dialog also forces dialog mode so the new screen stacks on top.
        if(menu_name.charAt(0) == '#'){
            menu_name = menu_name.substring(1);
            isInternalFrame = false;
        }else if(!arrDialogs.isEmpty()){
            isInternalFrame = false;
        }

        // title[0] is the caption ("manutencaoDe" text plus the menu text); title[1], the plain
        // menu text, is the name used later to find the window again.
        String[] title = new String[]{getResourceBundle().getResString("str.manutencaoDe")+" "+menu_text, menu_text};

        // A frame with this text is already open: in frame mode it is just brought forward; in
        // dialog mode the selected frame is hidden, its control panel moves into a new dialog, and
        // the frame is disposed.
        if(buscaInternalFrame(menu_text, eventoOrigem, vlrReferencia)){
            if(isInternalFrame){
                return;
            }else{
                JInternalFrame frame = theDesktop.getSelectedFrame();
                frame.setVisible(false);
                criaDialogModal(title, frame.getSize(), ((JPInternalFrame)frame).getControl());
                frame.dispose();
                return;
            }
        }

        // Fallback size, used when the panel comes back with zero width.
        Dimension tamanho = new Dimension(600,300);
        //extrai parametros de acesso a tela
        JPanel scr_manutencao = null;
        try {
            // The class must have a public constructor taking (Permissoes, String, Object);
            // vlrReferencia is passed as the Object. Any Throwable is logged and nothing opens.
            Class cls = Class.forName(menu_name);
            Class[] partypes = new Class[3];
            partypes[0] = Permissoes.class;
            partypes[1] = new String().getClass();
            partypes[2] = new Object().getClass();
            
            Constructor ct = cls.getConstructor(partypes);

            Object[] arglist = new Object[3];
            // Read, insert, update, delete and report rights come from the flags on the menu item.
            arglist[0] = new Permissoes(menu.isLer(),menu.isIncluir(),menu.isAlterar(),menu.isExcluir(),menu.isRelatorio());
            arglist[1] = eventoOrigem;
            arglist[2] = vlrReferencia;

            Object retobj = ct.newInstance(arglist);

            scr_manutencao = (JPanel)retobj;
            
        } catch (Throwable eth) {
            
            logger.log(Level.SEVERE, "Erro ao abrir tela "+menu_name,eth);
            return;
            
        }
        // Example: a panel that called setSize(800,500) in its constructor opens at 800x500; one
        // with width 0 opens at 600x300.
        tamanho = ((scr_manutencao.getSize().width!=0)?scr_manutencao.getSize():tamanho);

        try{
            if(isInternalFrame){
                criaInternalFrame(title, tamanho, scr_manutencao);
            }else{
                criaDialogModal(title, tamanho, scr_manutencao);
            }
        }catch (Exception exception){
            
            logger.log(Level.SEVERE, "Tela para "+menu_text.toUpperCase()+" não existe ou não foi informada!", exception);
            
        }
    }

    /**
     * Finds an open frame whose name equals title, selects it and, when an origin is given and the
     * panel implements InterfaceInitAndRelease, hands it the returned values; it returns true on a
     * match even if restoring fails.
     */
    private boolean buscaInternalFrame(String title, String eventoOrigem, Object[] vlrReferencia){
        // busca por frame aberto
        JInternalFrame[] allFrames = theDesktop.getAllFrames();
        boolean existe = false;
        
        if (allFrames.length > 0) {
            for(int i = 0; i < allFrames.length; i++){
                if(title.equals(allFrames[i].getName())){
                    try{
                        allFrames[i].setSelected(true);
                        if(allFrames[i] instanceof JPInternalFrame){
                            JPanel pnlAux = ((JPInternalFrame)allFrames[i]).getControl();
                            if(pnlAux instanceof InterfaceInitAndRelease && eventoOrigem != null){
                                ((InterfaceInitAndRelease)pnlAux).setVisibleAsOrigem(eventoOrigem, vlrReferencia); 
                            }
                        }
                        // Maximizing and then un-maximizing brings an iconified frame back to its
                        // normal bounds.
                        if(allFrames[i].isIcon() ){
                            allFrames[i].setMaximum(true);
                            allFrames[i].setMaximum(false);
                        }
                    }catch (Exception e){
                        logger.log(Level.SEVERE,"Erro ao restaurar o frame!",e);
                        e.printStackTrace();
                    }
                    existe = true;
                    break;
                }
            }

        }else{
            // An empty desktop restarts the cascade at the top-left corner.
            nextFrameY = 0;
            nextFrameX = 0;
        }
        return existe;
    }

    /**
     * Cascade: when the first entry of getAllFrames is selected, the new frame goes frameDistance
     * below and right of it, and each axis wraps to 0 if the frame would overflow. Example:
     * selected at (24,24), step 24, desktop width 1000 and frame width 600 give x=48; a selected x
     * of 420 gives x=0.
     */
    private void criaInternalFrame(String[] title, Dimension tamanho, JPanel control){
        isAbrir = true;
        JInternalFrame[] allFrames = theDesktop.getAllFrames();

        if(allFrames.length > 0 && allFrames[0].isSelected()){
            nextFrameY = allFrames[0].getY() + frameDistance;
            nextFrameX = allFrames[0].getX() + frameDistance;

            if(nextFrameX + tamanho.width > theDesktop.getWidth()){
                nextFrameX = 0;
            }

            if(nextFrameY + tamanho.height > theDesktop.getHeight()){
                nextFrameY = 0;
            }
        }else{
            nextFrameY = 0;
            nextFrameX = 0;
        }

            // Every listener is attached before setVisible, so the activation fired when the frame
            // is shown already updates the taskbar.
            JPInternalFrame newJSFrame = new JPInternalFrame(title, control);
            theDesktop.add(newJSFrame);

            /**
             * JButton - Barra de programas ativos
             */
            final JButton btnToolBar = new JButton();
            // HTML text allows underlining on hover, while the button name keeps the plain title
            // that clicks use to find the frame again.
            btnToolBar.setText("<html><body>"+title[1]+"</body></html>");
            btnToolBar.setFont(new Font("Verdana", Font.PLAIN, 10)); // tamanho do font do botao da Barra de tarefa

            btnToolBar.setName(title[1]);
            btnToolBar.setIcon(Imagens.IMG_WINDOW);
            btnToolBar.setBorderPainted(false);            
            btnToolBar.setFocusPainted(false);
            btnToolBar.setContentAreaFilled(false);
            btnToolBar.setMargin(new Insets(2, 2, 2, 2));
            btnToolBar.setHorizontalAlignment(JLabel.LEFT);
            // BorderLayout lets the frame's close button sit inside the taskbar button as child 0;
            // the hover handlers show it only while the mouse is over the button.
            btnToolBar.setLayout(new BorderLayout());
            btnToolBar.addMouseListener(new java.awt.event.MouseListener(){
                public void mouseReleased(MouseEvent evt) {
                }
                public void mousePressed(MouseEvent evt) {
                }
                public void mouseExited(MouseEvent evt) {
                    final JButton btnSource = (JButton)evt.getSource();
                    btnSource.getComponent(0).setVisible(false);
                    btnSource.setText("<html><body>"+btnSource.getName()+"</body></html>");
                }

                public void mouseEntered(MouseEvent evt) {
                    final JButton btnSource = (JButton)evt.getSource();
                    btnSource.getComponent(0).setVisible(true);                    
                    btnSource.setText("<html><body><u>"+btnSource.getName()+"</u></body></html>");
                    btnSource.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                }

                public void mouseClicked(MouseEvent ev) {
                    buscaInternalFrame(((JButton)ev.getSource()).getName(), null, null);
                }
            });
            // Measured before the close button is added, then widened by 18 pixels to leave room
            // for it.
            final Dimension dimensaoBotao = btnToolBar.getPreferredSize();
            btnToolBar.add(newJSFrame.getButtonClose(),BorderLayout.EAST);
            dimensaoBotao.setSize(dimensaoBotao.getWidth()+18,dimensaoBotao.getHeight());
            btnToolBar.setPreferredSize(dimensaoBotao);
            // Inserting at index 0 here and in menuWindows keeps taskbar button i matched to
            // Windows menu item i; the reports submenu, added first in windowMenu, stays last in
            // the menu and has no button.
            toolWindowsOpen.add(btnToolBar,0);
            toolWindowsOpen.revalidate();
            // Updates the total that setStatusNavInToolBar compares with the visible width.
            tamanhoButtons = tamanhoButtons + (int)btnToolBar.getPreferredSize().getWidth();

            /**
             * JMenuItem - Padrao Programas ativos
             */
            final JMenuItem newMenuItem = new JMenuItem(title[1]);
            newMenuItem.setName(title[1]);

            newMenuItem.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ev){
                    buscaInternalFrame(((JMenuItem)ev.getSource()).getName(), null, null);
                }
            });
            menuWindows.add(newMenuItem,0);

            newJSFrame.addInternalFrameListener(new InternalFrameListener(){
                public void internalFrameOpened(InternalFrameEvent evt) {
                }

                public void internalFrameIconified(InternalFrameEvent evt) {
                }

                public void internalFrameDeiconified(InternalFrameEvent evt) {
                }

                public void internalFrameDeactivated(InternalFrameEvent evt) {

                }

                public void internalFrameClosing(InternalFrameEvent evt) {
                }

                // Finds the menu item whose text equals the frame's name, removes it and the
                // taskbar button at the same index, subtracts that width, and then scrolls the
                // taskbar back to the start.
                public void internalFrameClosed(InternalFrameEvent evt) {
                    for(int i = 0; i < menuWindows.getItemCount(); i++){
                        String nameInternalFrame = ((JPInternalFrame)evt.getSource()).getName();
                        if(menuWindows.getItem(i).getText().equals(nameInternalFrame)){
                            menuWindows.remove(menuWindows.getItem(i));
                            Dimension btnSize = ((JButton)toolWindowsOpen.getComponent(i)).getPreferredSize();
                            tamanhoButtons = tamanhoButtons - (int)btnSize.getWidth(); // coloquei para atualizar tamanho dos Buttons removidos da ToolBar
                            toolWindowsOpen.remove(i);
                            toolWindowsOpen.repaint();
                            break;
                        }
                    }
                    scroll.getHorizontalScrollBar().setValue(0);
                    setStatusNavInToolBar();
                }

                // Un-bolds the previous active button and bolds this frame's button, found at the
                // same index as its menu item.
                public void internalFrameActivated(InternalFrameEvent evt) {
                    for(int i = 0; i < menuWindows.getItemCount(); i++){
                        String nameInternalFrame = ((JPInternalFrame)evt.getSource()).getName();
                        if(menuWindows.getItem(i).getText().equals(nameInternalFrame)){
                            // destaca em negrito o botao do frame ativo
                            btnUltimoInternal.setFont(new Font("Verdana", Font.PLAIN, 10));
                            
                            btnUltimoInternal = (JButton)toolWindowsOpen.getComponent(i);
                            btnUltimoInternal.setFont(new Font("Verdana", Font.BOLD, 10));
                            int btnWidth = (int)btnUltimoInternal.getPreferredSize().getWidth();
                            int scrollAreaVisivel = scroll.getHorizontalScrollBar().getVisibleAmount();

                            // When a frame is activated later, the scroll value grows by how far
                            // the button's right edge on screen exceeds the visible width.
                            if(isAbrir == false){
                                int x =(int)btnUltimoInternal.getLocationOnScreen().getX()+btnWidth;
                                scroll.getHorizontalScrollBar().setValue(scroll.getHorizontalScrollBar().getValue()+(x-scrollAreaVisivel));
                            }else{
                                // A newly opened frame's button is at index 0, the leftmost, so
                                // the taskbar returns to the start.
                                isAbrir = false;
                                scroll.getHorizontalScrollBar().setValue(0);
                            }
                            
                            setStatusNavInToolBar();
                            break;
                        }
                    }
                }
            });

            // The frame opens at the computed position, and its opening size becomes its minimum
            // size.
            newJSFrame.reshape(nextFrameX, nextFrameY, tamanho.width, tamanho.height);
            newJSFrame.setMinimumSize(tamanho);
            
            Container contnerNewFrame = newJSFrame.getContentPane();
            // On the first frame the step becomes the frame height minus its content pane height;
            // both coordinates then advance by it for the next frame.
            if(frameDistance == 0){
                frameDistance = newJSFrame.getHeight() - contnerNewFrame.getHeight();
            }
            nextFrameX += frameDistance;
            nextFrameY += frameDistance;

            newJSFrame.setOpaque(true);
            newJSFrame.setVisible(true);

    }

    // atualiza o status da Toolbar ToolWindowsOpen ( Se esta no limite ok!!!-> outro caso)
    private void setStatusNavInToolBar(){
        // Left arrow: disabled at value 0. Right arrow: disabled when everything fits. Otherwise,
        // at the right end only left is enabled, in between both are enabled, and at 0 only right
        // is. Example: total 900, visible 600, maximum 900: value 0 enables right only; value 300
        // gives 900-600-300=0, so left on and right off.
        int maximum = scroll.getHorizontalScrollBar().getMaximum();
        int areaVisivel = scroll.getHorizontalScrollBar().getVisibleAmount();
        int value = scroll.getHorizontalScrollBar().getValue();

        if(value == 0){
            btnEsquerda.setEnabled(false);
        }

        if(areaVisivel > tamanhoButtons){
            btnDireita.setEnabled(false);
        }else{
            if(value != 0 && (maximum - areaVisivel - value) <= 0){
                btnEsquerda.setEnabled(true);
                btnDireita.setEnabled(false);
            }else if(value != 0 && (value + areaVisivel) != tamanhoButtons){
                btnEsquerda.setEnabled(true);
                btnDireita.setEnabled(true);
            }else{
                btnDireita.setEnabled(true);
            }
        }

    }

    /**
     * The first dialog is owned by this frame and each later one by the current top dialog; it is
     * pushed onto arrDialogs before being shown, so code running while it is open sees it as the
     * top.
     */
    private void criaDialogModal(String[] title, Dimension tamanho, JPanel control){

        final JPDialog dialog;
        if(arrDialogs.isEmpty()){
            dialog = new JPDialog(this, title[0], true);
        }else{
            dialog = new JPDialog((JPDialog)arrDialogs.get(arrDialogs.size() - 1),title[0], true);
        }
        dialog.setName(title[1]);
        dialog.addControl(control);
        dialog.setMinimumSize(tamanho);

        dialog.addComponentListener(new ComponentListener(){

            public void componentMoved(ComponentEvent e) {
            }

            public void componentHidden(ComponentEvent e) {

            }

            public void componentShown(ComponentEvent e) {
            }

            public void componentResized(ComponentEvent e){
                // If the user shrinks either dimension below the minimum, the dialog snaps back to
                // its minimum size.
                if((((JPDialog)e.getSource()).getSize().getHeight() < ((JPDialog)e.getSource()).getMinimumSize().getHeight()) ||
                   (((JPDialog)e.getSource()).getSize().getWidth() < ((JPDialog)e.getSource()).getMinimumSize().getWidth())){
                    ((JPDialog)e.getSource()).setSize(((JPDialog)e.getSource()).getMinimumSize());
                }
            }
        });

        arrDialogs.add(dialog);

        // Placed at the cascade x, 100 plus frameDistance pixels below the cascade y.
        dialog.setBounds(nextFrameX, (nextFrameY+100+frameDistance) ,tamanho.width,tamanho.height);

        dialog.setVisible(true);
    }

    /**
     * Returns data to a screen: with two or more dialogs, the target is the dialog under the top
     * one; otherwise it is the frame whose panel class is destino. The top window is then closed
     * and refreshScreen(String, boolean, Object[]) of destino is called on the target panel.
     */
    public void trocaDados(String origem, String destino, Object[] referencia, boolean modificou){
        JPanel panelDestino = null;
        if(arrDialogs.size() > 1){
            panelDestino = ((JPDialog)arrDialogs.get(arrDialogs.size() - 2)).getControl();
        }else{
            JPInternalFrame frameDestino = getInternalFrame(destino);
            if(frameDestino != null){
                panelDestino = frameDestino.getControl();
            }else{
                System.out.println("destino:"+destino);
                JOptionPane.showMessageDialog(theDesktop,getMessageBundle().getResString("msg.parc017"),UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
            }
        }

        if(panelDestino != null){
            // Closes the top dialog if any, otherwise the selected frame, before the destination
            // is refreshed.
            this.closeInternalFrame();//Fecha internal ou DialogModal Aberto
            try {

                Class[] partypes = new Class[3];
                partypes[0] = new String().getClass();
                // Boolean.TYPE matches a primitive boolean parameter; modificou is autoboxed into
                // the argument array and unboxed by invoke.
                partypes[1] = Boolean.TYPE;
                partypes[2] = new Object[0].getClass();
                
                Class cls = Class.forName(destino);
                Method meth = cls.getMethod("refreshScreen", partypes);

                Object[] arglist = new Object[3];
                arglist[0] = origem;
                arglist[1] = modificou;
                arglist[2] = referencia;

                // invoke needs panelDestino to be an instance of destino; otherwise the exception
                // is caught and logged below.
                meth.invoke(panelDestino, arglist);

            }catch(Throwable e) {
                java.util.logging.Logger.getLogger(JPFramePrincipal.class.getName()).log(Level.SEVERE, "Erro ao buscar tela de retorno." + "\n", e);
            }
        }
    }

    /**
     * Returns the first JPInternalFrame whose control panel's class name equals className, or null
     * for a null name or no match.
     */
    private JPInternalFrame getInternalFrame(String className){
        if(className == null){
            return null;
        }
       JInternalFrame[] allFrames = theDesktop.getAllFrames();
       for(int i = 0; i < allFrames.length; i++){
            // Janelas de relatório são JInternalFrame simples, sem painel de controle, e são ignoradas.
            if(!(allFrames[i] instanceof JPInternalFrame)){
                continue;
            }
            JPanel panelAux = ((JPInternalFrame)allFrames[i]).getControl();
            if(panelAux.getClass().getName().equals(className)){
               return (JPInternalFrame) allFrames[i];
            }
        }
        return null;
    }

    /**
     * Exits only when no frames are open or the user agreed to close them; answering YES or
     * closing the question keeps the application running.
     */
    private void fileExit_ActionPerformed(){

        if(existWindowOpen()){
            loginValidado = null;// deleta a sessao

            logger.info("----------------- Finalizando aplicativo -----------------");

            System.exit(0);
        }
    }

    private void buttonHelp_actionPerformed (){

    }

    private void helpAbout_ActionPerformed(){
        JOptionPane.showMessageDialog(this, new Sobre(getPropertyGeral()), STR_SOBRE, JOptionPane.PLAIN_MESSAGE);
    }

    /**
     * With frames open, asks msg.parc002: NO clears the desktop, the taskbar and the Windows menu
     * and returns true; YES, CANCEL or closing the question (CLOSED_OPTION falls to the last
     * return) gives false. With no frames, it returns true at once.
     */
    private boolean existWindowOpen(){

        if(theDesktop.getAllFrames().length != 0){

            int result = JOptionPane.showOptionDialog(this,getMessageBundle().getResString("msg.parc002"),UIManager.get("OptionPane.titleText").toString(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, new Integer(JOptionPane.YES_OPTION));
            if(result == JOptionPane.YES_OPTION || result == JOptionPane.CANCEL_OPTION){
                return false;
            }
            if(result == JOptionPane.NO_OPTION){

                // menuWindows.removeAll also removes the reports submenu added by windowMenu.
                theDesktop.removeAll();
                theDesktop.repaint();
                toolWindowsOpen.removeAll();
                toolWindowsOpen.repaint();
                this.menuWindows.removeAll();

                return true;
            }
            return false;
        }

        return true;
    }

    /**
     * Pops the top dialog; ArrayList.remove(-1) throws IndexOutOfBoundsException if the stack is
     * empty.
     */
    public void removeLastFromArrDialogs(){

        arrDialogs.remove(arrDialogs.size() - 1);

    }

    /**
     * Shows a report panel at 790x470: modal as a JDialog owned by the top dialog, or otherwise as
     * a resizable, closable, maximizable and iconifiable internal frame listed in the reports
     * submenu, which exists only after logon.
     */
    public static void createDialogRelatorio(JPanel panel, String tituloRel, boolean modal){
        if(modal){
            JDialog dlgRel = new JDialog(JPFramePrincipal.getLastFromArrDialogs(),getResourceBundle().getResString("str.relatorios")+": "+tituloRel);
            dlgRel.setModal(true);
            dlgRel.setLayout(new BorderLayout());
            dlgRel.add(panel,BorderLayout.CENTER);
            dlgRel.setSize(790, 470);
            // The report dialog is centred on the desktop.
            dlgRel.setLocationRelativeTo(theDesktop);

            dlgRel.setVisible(true);
        }else{
            JInternalFrame jifRel = new JInternalFrame(getResourceBundle().getResString("str.relatorios")+": "+tituloRel, true, true, true, true);
            // The "R:" prefix separates report names from screen frame names, and getInternalFrame
            // skips these frames because they are not JPInternalFrame.
            jifRel.setName("R:"+tituloRel);
            jifRel.setLayout(new BorderLayout());
            jifRel.add(panel,BorderLayout.CENTER);
            jifRel.setSize(790, 470);

            theDesktop.add(jifRel);
            jifRel.addInternalFrameListener(new InternalFrameListener(){
                public void internalFrameOpened(InternalFrameEvent evt) {
                }

                public void internalFrameIconified(InternalFrameEvent evt) {
                }

                public void internalFrameDeiconified(InternalFrameEvent evt) {
                }

                public void internalFrameDeactivated(InternalFrameEvent evt) {

                }

                public void internalFrameClosing(InternalFrameEvent evt) {
                }

                public void internalFrameClosed(InternalFrameEvent evt) {
                    // On close, the reports submenu entry with the same "R:" name is removed.
                    for(int i = 0; i < mniWinRel.getItemCount(); i++){
                        String nameInternalFrame = ((JInternalFrame)evt.getSource()).getName();
                        if(mniWinRel.getItem(i).getName().equals(nameInternalFrame)){
                            mniWinRel.remove(mniWinRel.getItem(i));
                            break;
                        }
                    }
                }

                public void internalFrameActivated(InternalFrameEvent evt) {
                }
            });

            /**
             * JMenuItem - Padrao Programas ativos
             */
            final JMenuItem newMenuItem = new JMenuItem(tituloRel);
            newMenuItem.setName("R:"+tituloRel);
            // Brings the matching report frame forward and restores it if iconified, as
            // buscaInternalFrame does, but without any origin callback.
            newMenuItem.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ev){
                    JInternalFrame[] allFrames = theDesktop.getAllFrames();
                    if (allFrames.length > 0) {
                        for(int i = 0; i < allFrames.length; i++){
                            if(((JMenuItem)ev.getSource()).getName().equals(allFrames[i].getName())){
                                try{
                                    allFrames[i].setSelected(true);
                                    if(allFrames[i].isIcon() ){
                                        allFrames[i].setMaximum(true);
                                        allFrames[i].setMaximum(false);
                                    }
                                }catch (Exception e){
                                    logger.log(Level.SEVERE,"Erro ao restaurar o frame!",e);
                                    e.printStackTrace();
                                }
                                return;
                            }
                        }
                    }
                }
            });
            mniWinRel.add(newMenuItem,0);

            jifRel.setVisible(true);
        }
    }

    /**
     * Closes the topmost window the user works in: the last dialog if any, otherwise the desktop's
     * selected frame.
     */
    public static void closeInternalFrame(){
        if(!arrDialogs.isEmpty()){
            ((JPDialog)arrDialogs.get(arrDialogs.size() - 1)).fecharDialog();
        }else{
            ((JPInternalFrame)theDesktop.getSelectedFrame()).fecharDialog();
        }
    }

    /**
     * Owner for new modal windows: the top dialog, or otherwise the second entry of the array from
     * Frame.getFrames.
     */
    public static Window getLastFromArrDialogs(){
        if(arrDialogs.size() > 0){
            return (JPDialog)arrDialogs.get(arrDialogs.size() - 1);
        }else{
            return JPFramePrincipal.getFrames()[1];
        }
    }

    public static ValidaLogin getSessionLogin(){

        return loginValidado;
        
    }

    public abstract Properties getPropertyGeral();
    
    public static Timer getTimer(){
        return timer;
    }
    
    /**
     * Both bundles are loaded from the given package with fixed base names; on failure the error
     * is logged and the fields keep their previous values.
     */
    private static void loadFilesInternacionalization(String pacoteInter){
        try{
            messagesBundle = (UIMessageBundle)UIMessageBundle.getBundle(pacoteInter+".UIMessageBundleVIEW");
            resourceBundle = (UIResourceBundle)UIResourceBundle.getBundle(pacoteInter+".UIResourceBundleVIEW");
        }catch(Exception ex){
                java.util.logging.Logger.getLogger(JPFramePrincipal.class.getName()).log(Level.SEVERE, "Erro ao carregar arquivos de internacionalização", ex);
        }
    }
    
    /**
     * Loads the default package on first use; if loading fails, null is returned and the callers
     * above would dereference it.
     */
    public static UIResourceBundle getResourceBundle(){
        if(resourceBundle == null){
            loadFilesInternacionalization("br.com.evvedex.view.properties"); // padrao
        }
        return resourceBundle;
    }

    public static UIMessageBundle getMessageBundle(){
        if(messagesBundle == null){
            loadFilesInternacionalization("br.com.evvedex.view.properties"); // padrao
        }
        return messagesBundle;
    }
    
}
