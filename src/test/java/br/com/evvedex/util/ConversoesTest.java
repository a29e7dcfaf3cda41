/*
 * Checks how values are converted. Covered are a user's status label, bundle lookups with and
 * without parameters, date and number parsing and formatting, and string tokenizing and padding.
 * Each test builds its own converter and compares against fixed values.
 */
package br.com.evvedex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.evvedex.modelo.acesso.Usuario;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * Textos, datas e números como a barra de pesquisa e os modelos os convertem.
 */
public class ConversoesTest {

    @Test
    public void situacaoDoUsuarioVaiDoRotuloAoCodigoEVolta() {
        Usuario usuario = new Usuario();
        // A new user starts as "Ativo".
        assertEquals("Ativo", usuario.getStUsuario());
        usuario.setStUsuario("Inativo");
        assertEquals("Inativo", usuario.getStUsuario());
        // A label that is neither status, such as "Qualquer", is read back as "Inativo".
        usuario.setStUsuario("Qualquer");
        assertEquals("Inativo", usuario.getStUsuario());
    }

    @Test
    public void bundlesDevolvemTextosEMensagensComParametros() {
        assertEquals("Sim", JPFramePrincipal.getResourceBundle().getResString("str.sim", true));
        // getResObject resolves each key in the array, in the same order.
        assertArrayEquals(new String[]{"Ativo", "Inativo"}, JPFramePrincipal.getResourceBundle().getResObject(new Object[]{"str.ativo", "str.inativo"}, true));
        assertEquals("Usuário joao não encontrado.", JPFramePrincipal.getMessageBundle().getResString("msg.parc9984", new Object[]{"joao"}));
        // A key missing from the bundle comes back as the key itself, not null.
        assertEquals("chave.inexistente", JPFramePrincipal.getResourceBundle().getResString("chave.inexistente"));
    }

    @Test
    public void datasDaPesquisa() {
        ParseDate parseDate = new ParseDate();
        assertEquals("05/03/2024", parseDate.formatDateToString(parseDate.parseStringToDate("05/03/2024")));
        // An impossible day gives null rather than a date rolled into the next month, and so does
        // text that is not a date.
        assertNull(parseDate.parseStringToDate("31/02/2024"));
        assertNull(parseDate.parseStringToDate("abc"));
        assertEquals("2024-03-05 10:20", parseDate.formatData(new GregorianCalendar(2024, GregorianCalendar.MARCH, 5, 10, 20), "yyyy-MM-dd HH:mm"));
    }

    @Test
    public void numerosDaPesquisa() {
        ParseNumber parseNumber = new ParseNumber();
        // The dot groups thousands and the comma is the decimal mark. With 2 digits, "1.234,567"
        // becomes 1234.57.
        assertEquals(1234.57, parseNumber.parseStringToNumber("1.234,567", 2).doubleValue(), 0.0001);
        assertEquals(12.5, parseNumber.parseStringToNumber("12,5", -1).doubleValue(), 0.0001);
        // Trailing letters make the whole text invalid, so the result is null rather than 12.
        assertNull(parseNumber.parseStringToNumber("12a", -1));
        assertEquals("1.234,50", parseNumber.formatNumberToString(1234.5, 2));
    }

    @Test
    public void clausulasEPreenchimento() {
        TransformString transformString = new TransformString();
        // Empty tokens are kept: "a;;b;" gives "a", "", "b" and a final "" after the last
        // separator.
        assertArrayEquals(new Object[]{"a", "", "b", ""}, transformString.getVectorTokens("a;;b;", ";", false));
        // "7" padded to length 4 with '0', with true, gives "0007", so the padding goes at the
        // start.
        assertEquals("0007", transformString.preencheString("7", 4, '0', true));
    }
}
