/*
 * Checks a login at construction and then keeps the session: the matched user, plus the company
 * and establishment, which stay null until their setters are called. Each failed check ends
 * construction with its own exception, so a built instance always holds a found user whose
 * password matched.
 */
package br.com.evvedex.view.util.security;

import br.com.evvedex.controle.acesso.UsuarioCon;
import br.com.evvedex.modelo.acesso.Usuario;
import br.com.evvedex.modelo.basico.Empresa;
import br.com.evvedex.modelo.basico.Estabelecimento;
import br.com.evvedex.view.Login;
import br.com.evvedex.view.util.alert.FilialNotFoundException;
import br.com.evvedex.view.util.alert.SenhaInvalidaException;
import br.com.evvedex.view.util.alert.SenhaVaziaException;
import br.com.evvedex.view.util.alert.UsuarioNotFoundException;

import java.util.List;

import org.hibernate.criterion.Restrictions;

/**
 * Valida o usuário (pelo login id) e a senha e guarda a sessão: o usuário, a empresa e o
 * estabelecimento escolhidos.
 */
public class ValidaLogin {

    private final Usuario usuario;
    private Empresa empresa;
    private Estabelecimento estabelecimento;

    public ValidaLogin(String idUsuario, String senha, int tpLogin) throws UsuarioNotFoundException, SenhaVaziaException, SenhaInvalidaException, FilialNotFoundException {
        UsuarioCon usuarioCon = new UsuarioCon();
        // Filters users by equality on the id property, given as a single ("this", criterion)
        // pair; when several match, the first in list order is taken.
        usuarioCon.setCriterions(new Object[]{new Object[]{"this", Restrictions.eq("id", idUsuario)}});
        List usuarios = usuarioCon.getLista();
        if (usuarios == null || usuarios.isEmpty()) {
            throw new UsuarioNotFoundException(idUsuario);
        }
        usuario = (Usuario) usuarios.get(0);
        // An empty stored password is refused before any comparison, so typing nothing never logs
        // in as a user without a password.
        if (usuario.getSenha() == null || usuario.getSenha().length() == 0) {
            throw new SenhaVaziaException();
        }
        if (!usuario.getSenha().equals(senha)) {
            throw new SenhaInvalidaException(idUsuario);
        }
        // Only the login type that needs company and establishment requires the user to have at
        // least one establishment; other types skip this check.
        if (tpLogin == Login.WITH_EMPRESA_AND_FILIAL && usuario.getEstabelecimento().isEmpty()) {
            throw new FilialNotFoundException();
        }
    }

    public Usuario getUsuario() {
        return usuario;
    }

    /**
     * True from two establishments up: sizes 0 and 1 give false.
     */
    public boolean hasSeveralFiliais() {
        return usuario.getEstabelecimento().size() > 1;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Estabelecimento getEstabelecimento() {
        return estabelecimento;
    }

    public void setEstabelecimento(Estabelecimento estabelecimento) {
        this.estabelecimento = estabelecimento;
    }
}
