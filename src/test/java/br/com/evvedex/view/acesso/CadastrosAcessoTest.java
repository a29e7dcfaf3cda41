/*
 * Drives the access registration screens through the running program, one test per screen. Each
 * test hands `mantem` four things: the screen class, the number 1, a field name, a new controller,
 * and a lambda that fills the form from a generated name. The program is started once for the
 * whole class. The program test adds steps inside its lambda: it opens the module picker from the
 * join field's link button and picks the first row. It then checks that the join field holds the
 * module the controller lists first.
 */
package br.com.evvedex.view.acesso;

import static br.com.evvedex.ProgramaEmTeste.*;
import static br.com.evvedex.view.padroes.Telas.*;
import static org.junit.Assert.*;

import br.com.evvedex.controle.acesso.ModuloProgramaCon;
import br.com.evvedex.controle.acesso.PerfilCon;
import br.com.evvedex.controle.acesso.ProgramaCon;
import br.com.evvedex.controle.acesso.TipoProgramaCon;
import br.com.evvedex.modelo.acesso.ModuloPrograma;
import br.com.evvedex.view.util.components.JPButtonLink;
import br.com.evvedex.view.util.components.JPJoinField;
import br.com.evvedex.view.util.controls.JPTable;

import java.awt.Window;

import javax.swing.JButton;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Os cadastros de acesso abertos pelo menu: incluir, achar, alterar e excluir em cada um, e o
 * módulo do programa escolhido na tela de módulos.
 */
public class CadastrosAcessoTest {

    /**
     * Runs once for the class, so all four tests share the same started program.
     */
    @BeforeClass
    public static void entra() throws Exception {
        inicia();
    }

    @Test
    public void tipoDePrograma() throws Exception {
        mantem(TipoProgramaMain.class, 1, "dsTpPrograma", new TipoProgramaCon(), (tela, nome) -> {
            // The type code is the last three characters of the generated name, so a name ending
            // in "512" fills tpPrograma with "512". The name must therefore be at least three
            // characters long.
            preenche(tela, "tpPrograma", nome.substring(nome.length() - 3));
            preenche(tela, "dsTpPrograma", nome);
        });
    }

    @Test
    public void modulo() throws Exception {
        mantem(ModuloProgramaMain.class, 1, "dsModulo", new ModuloProgramaCon(), (tela, nome) -> {
            preenche(tela, "dsModulo", nome);
            preenche(tela, "nmModulo", nome);
        });
    }

    @Test
    public void perfil() throws Exception {
        mantem(PerfilMain.class, 1, "dsPerfil", new PerfilCon(), (tela, nome) -> {
            preenche(tela, "dsPerfil", nome);
            preenche(tela, "hotkey", "Z");
        });
    }

    @Test
    public void programaComModuloEscolhidoNaTelaDeModulos() throws Exception {
        // The module is read before the screen opens. It is the first one the controller lists,
        // which the final assertion expects to match row 0 of the picker.
        ModuloPrograma modulo = (ModuloPrograma) new ModuloProgramaCon().getLista().get(0);
        mantem(ProgramaMain.class, 1, "dsPrograma", new ProgramaCon(), (tela, nome) -> {
            preenche(tela, "tipoPrograma", 1);
            preenche(tela, "dsPrograma", nome);
            preenche(tela, "hotkey", "Z");
            JPJoinField campo = porNome(tela, JPJoinField.class, "moduloPrograma");
            // Any link button inside the join field matches. Clicking it opens the module picker.
            clica(procura(campo, JPButtonLink.class, b -> true));
            // The picker is a separate window, so every open window is scanned for a showing
            // module screen. The lambda returns null while none is found.
            ModuloProgramaMain modulos = espera(() -> {
                for (Window janela : Window.getWindows()) {
                    ModuloProgramaMain aberta = procura(janela, ModuloProgramaMain.class, m -> m.isShowing());
                    if (aberta != null) {
                        return aberta;
                    }
                }
                return null;
            });
            naTela(() -> {
                // Row 0 is selected so that Selecionar takes the first listed module.
                procura(modulos, JPTable.class, t -> true).setRowSelectionInterval(0, 0);
                return null;
            });
            clica(procura(modulos, JButton.class, b -> "Selecionar".equals(b.getText())));
            // Selecting must close the picker and put the module into the join field. Ids are
            // compared because the field's object need not be the same instance as the one read
            // above.
            assertFalse(modulos.isShowing());
            assertEquals(modulo.getIdModulo(), ((ModuloPrograma) campo.getValue()).getIdModulo());
        });
    }
}
