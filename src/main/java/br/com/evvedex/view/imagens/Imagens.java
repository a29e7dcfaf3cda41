/*
 * Holds the application icons as shared ImageIcon constants, each loaded from a PNG that
 * Class.getResource resolves relative to this class's package. All 49 load together when the class
 * is first initialized, since ImageIcon waits for its image inside the constructor, so first
 * touching any constant pays for all of them. Every caller reads the same instance, so changing
 * one icon's image changes it for every component that shows it.
 */
package br.com.evvedex.view.imagens;

import javax.swing.ImageIcon;

/**
 * Ícones da aplicação; os arquivos ficam ao lado desta classe.
 */
public class Imagens {

    /**
     * If a file is missing from the package, getResource returns null and ImageIcon fails with a
     * NullPointerException, which makes initialization of the whole class fail, so no icon at all
     * becomes usable.
     */
    public static final ImageIcon IMG_ABRIR = new ImageIcon(Imagens.class.getResource("abrir.png"));
    public static final ImageIcon IMG_ADD = new ImageIcon(Imagens.class.getResource("add.png"));
    /**
     * Each constant is IMG_ plus its upper-cased file name without the extension; most _DESAB
     * icons share the base name of another constant, as IMG_ADD_DESAB does with IMG_ADD.
     */
    public static final ImageIcon IMG_ADD_DESAB = new ImageIcon(Imagens.class.getResource("add_desab.png"));
    public static final ImageIcon IMG_ADICIONAR_MENOR = new ImageIcon(Imagens.class.getResource("adicionar_menor.png"));
    public static final ImageIcon IMG_AJUDA = new ImageIcon(Imagens.class.getResource("ajuda.png"));
    public static final ImageIcon IMG_CANCEL = new ImageIcon(Imagens.class.getResource("cancel.png"));
    /**
     * File names are taken literally, with or without underscores, cancelmenor.png here against
     * adicionar_menor.png above, and lookups inside a JAR are case-sensitive, so each string must
     * match its file exactly.
     */
    public static final ImageIcon IMG_CANCELMENOR = new ImageIcon(Imagens.class.getResource("cancelmenor.png"));
    public static final ImageIcon IMG_CANCEL_DESAB = new ImageIcon(Imagens.class.getResource("cancel_desab.png"));
    public static final ImageIcon IMG_DELETE = new ImageIcon(Imagens.class.getResource("delete.png"));
    public static final ImageIcon IMG_DELETE_DESAB = new ImageIcon(Imagens.class.getResource("delete_desab.png"));
    public static final ImageIcon IMG_EDIT = new ImageIcon(Imagens.class.getResource("edit.png"));
    public static final ImageIcon IMG_EDIT_DESAB = new ImageIcon(Imagens.class.getResource("edit_desab.png"));
    public static final ImageIcon IMG_EXIT = new ImageIcon(Imagens.class.getResource("exit.png"));
    public static final ImageIcon IMG_EXIT_DESAB = new ImageIcon(Imagens.class.getResource("exit_desab.png"));
    public static final ImageIcon IMG_FIGURA = new ImageIcon(Imagens.class.getResource("figura.png"));
    public static final ImageIcon IMG_FILTROMENOR = new ImageIcon(Imagens.class.getResource("filtromenor.png"));
    public static final ImageIcon IMG_FIND = new ImageIcon(Imagens.class.getResource("find.png"));
    public static final ImageIcon IMG_FIRST = new ImageIcon(Imagens.class.getResource("first.png"));
    public static final ImageIcon IMG_FIRST_DESAB = new ImageIcon(Imagens.class.getResource("first_desab.png"));
    public static final ImageIcon IMG_HELP03 = new ImageIcon(Imagens.class.getResource("help03.png"));
    public static final ImageIcon IMG_LAST = new ImageIcon(Imagens.class.getResource("last.png"));
    public static final ImageIcon IMG_LAST_DESAB = new ImageIcon(Imagens.class.getResource("last_desab.png"));
    public static final ImageIcon IMG_LIMPARMENOR = new ImageIcon(Imagens.class.getResource("limparmenor.png"));
    public static final ImageIcon IMG_LINK = new ImageIcon(Imagens.class.getResource("link.png"));
    public static final ImageIcon IMG_MOVE_BAIXO = new ImageIcon(Imagens.class.getResource("move_baixo.png"));
    public static final ImageIcon IMG_MOVE_BAIXO_DESAB = new ImageIcon(Imagens.class.getResource("move_baixo_desab.png"));
    public static final ImageIcon IMG_MOVE_CIMA = new ImageIcon(Imagens.class.getResource("move_cima.png"));
    public static final ImageIcon IMG_MOVE_CIMA_DESAB = new ImageIcon(Imagens.class.getResource("move_cima_desab.png"));
    public static final ImageIcon IMG_NEXT = new ImageIcon(Imagens.class.getResource("next.png"));
    public static final ImageIcon IMG_NEXT_DESAB = new ImageIcon(Imagens.class.getResource("next_desab.png"));
    public static final ImageIcon IMG_OK = new ImageIcon(Imagens.class.getResource("ok.png"));
    public static final ImageIcon IMG_OPEN02 = new ImageIcon(Imagens.class.getResource("open02.png"));
    public static final ImageIcon IMG_PREV = new ImageIcon(Imagens.class.getResource("prev.png"));
    public static final ImageIcon IMG_PREV_DESAB = new ImageIcon(Imagens.class.getResource("prev_desab.png"));
    public static final ImageIcon IMG_PRINT = new ImageIcon(Imagens.class.getResource("print.png"));
    public static final ImageIcon IMG_PRINT_DESAB = new ImageIcon(Imagens.class.getResource("print_desab.png"));
    public static final ImageIcon IMG_REMOVER_MENOR = new ImageIcon(Imagens.class.getResource("remover_menor.png"));
    public static final ImageIcon IMG_SAVE = new ImageIcon(Imagens.class.getResource("save.png"));
    public static final ImageIcon IMG_SAVE_DESAB = new ImageIcon(Imagens.class.getResource("save_desab.png"));
    /**
     * The arrow icons shorten the base name: IMG_SETA_ABRE_DESAB sits beside IMG_SETA_ABRE_JANELA,
     * and IMG_SETA_DIR_DESAB and IMG_SETA_ESQ_DESAB beside IMG_SETA_DIREITA and IMG_SETA_ESQUERDA.
     */
    public static final ImageIcon IMG_SETA_ABRE_DESAB = new ImageIcon(Imagens.class.getResource("seta_abre_desab.png"));
    public static final ImageIcon IMG_SETA_ABRE_JANELA = new ImageIcon(Imagens.class.getResource("seta_abre_janela.png"));
    public static final ImageIcon IMG_SETA_DIREITA = new ImageIcon(Imagens.class.getResource("seta_direita.png"));
    public static final ImageIcon IMG_SETA_DIR_DESAB = new ImageIcon(Imagens.class.getResource("seta_dir_desab.png"));
    public static final ImageIcon IMG_SETA_ESQUERDA = new ImageIcon(Imagens.class.getResource("seta_esquerda.png"));
    public static final ImageIcon IMG_SETA_ESQ_DESAB = new ImageIcon(Imagens.class.getResource("seta_esq_desab.png"));
    public static final ImageIcon IMG_TITULO = new ImageIcon(Imagens.class.getResource("titulo.png"));
    public static final ImageIcon IMG_TREE_FILE = new ImageIcon(Imagens.class.getResource("tree_file.png"));
    public static final ImageIcon IMG_TREE_FOLDER = new ImageIcon(Imagens.class.getResource("tree_folder.png"));
    /**
     * A new icon needs its PNG placed in this package and a constant declared here; it then loads
     * with the others at class initialization.
     */
    public static final ImageIcon IMG_WINDOW = new ImageIcon(Imagens.class.getResource("window.png"));
}
