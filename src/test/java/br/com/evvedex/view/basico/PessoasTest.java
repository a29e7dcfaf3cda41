/*
 * Exercises the person screens (client, supplier, employee, seller, partner, establishment and
 * contact) by driving their Swing components as a user would, then checking both the fields shown
 * and the stored beans. inclui starts an insert with name, CPF/CNPJ, one card field, activity,
 * address and two contact forms. grava commits it and reads the row back through pesquisa,
 * checking what was saved along with the person. alteraEExclui renames the person, checks that the
 * same rows were kept, opens Informações and deletes. Every test calls inicia first. Whether an
 * 11- or 14-digit document was typed decides between the individual and company card fields.
 */
package br.com.evvedex.view.basico;

import static br.com.evvedex.ProgramaEmTeste.*;
import static br.com.evvedex.view.util.relatorios.RelatoriosTest.relatorio;
import static br.com.evvedex.view.util.security.Sessao.logoff;
import static br.com.evvedex.view.util.security.Sessao.voltaAdmin;
import static org.junit.Assert.*;

import br.com.evvedex.controle.basico.ClienteEstabelecimentoCon;
import br.com.evvedex.controle.basico.EnderecoPessoaCon;
import br.com.evvedex.controle.basico.GrupoContatoCon;
import br.com.evvedex.controle.basico.SubGrupoContatoCon;
import br.com.evvedex.controle.basico.VendedorEstabelecimentoCon;
import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.modelo.basico.Cliente;
import br.com.evvedex.modelo.basico.ClienteEstabelecimento;
import br.com.evvedex.modelo.basico.EnderecoPessoa;
import br.com.evvedex.modelo.basico.EstabelecimentoPessoa;
import br.com.evvedex.modelo.basico.Fornecedor;
import br.com.evvedex.modelo.basico.Funcionario;
import br.com.evvedex.modelo.basico.GrupoContato;
import br.com.evvedex.modelo.basico.Parceiro;
import br.com.evvedex.modelo.basico.Pessoa;
import br.com.evvedex.modelo.basico.PessoaContatoPessoa;
import br.com.evvedex.modelo.basico.ReferenciaPessoa;
import br.com.evvedex.modelo.basico.SubGrupoContato;
import br.com.evvedex.modelo.basico.VeiculoTransp;
import br.com.evvedex.modelo.basico.Vendedor;
import br.com.evvedex.modelo.basico.VendedorEstabelecimento;
import br.com.evvedex.utilcomp.components.JPCheckBox;
import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.view.imagens.Imagens;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.padroes.JanelaPadrao01;
import br.com.evvedex.view.util.controls.JPNavigationBar;

import com.toedter.calendar.JDateChooser;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.hibernate.Hibernate;
import org.hibernate.criterion.Restrictions;
import org.junit.Test;

/**
 * As telas de pessoas pelo menu e pelos links: inclusão com endereço, cartão de pessoa física ou
 * jurídica e formas de contato, pesquisa, alteração, Informações, exclusão, os campos de cada
 * papel e o reaproveitamento de um CPF/CNPJ já cadastrado.
 */
public class PessoasTest {


    static void texto(Container tela, String nome, String valor) throws Exception {
        // Finds the text field by component name and sets its text inside faz.
        faz(() -> porNome(tela, JTextField.class, nome).setText(valor));
    }

    static String texto(Container tela, String nome) throws Exception {
        // Reads the text through naTela, which hands the value back to the caller.
        return naTela(() -> porNome(tela, JTextField.class, nome).getText());
    }

    static void botao(JanelaPadrao01 tela, int botao) throws Exception {
        // Clicks one navigation button, picked by its JPNavigationBar constant, then makes an
        // empty naTela call before returning.
        clica(((JPNavigationBar) tela.getNavigation()).getButton(botao));
        naTela(() -> null);
    }

    /** O botão da barra de links (à direita) da tela cujo texto de ajuda é o da chave. */
    static JButton link(Container tela, String chave) {
        // The tooltip text is resolved from the resource bundle, and only the vertical toolbar is
        // searched, so buttons of the horizontal bars never match.
        String texto = JPFramePrincipal.getResourceBundle().getResString(chave);
        return procura(procura(tela, JToolBar.class, b -> b.getOrientation() == JToolBar.VERTICAL), JButton.class, b -> texto.equals(b.getToolTipText()));
    }

    /** Um CPF (11 dígitos) ou CNPJ (14) que nenhuma pessoa tem. */
    static String documento(int digitos) {
        // The zero padding keeps substring in range when nanoTime has fewer digits than asked; for
        // example 987654321012345 gives "98765432101234500000", cut to "98765432101" for a CPF.
        return (System.nanoTime() + "00000").substring(0, digitos);
    }

    /** Digita o CPF/CNPJ como o usuário: o campo ganha o foco, recebe o texto e perde o foco. */
    static void cpfCnpj(Container tela, String valor) throws Exception {
        JTextField campo = porNome(tela, JTextField.class, "pessoa.cpfCnpj");
        faz(() -> {
            // Focus gained and the text are delivered in one faz step, as a user's typing would
            // follow entering the field.
            campo.dispatchEvent(new FocusEvent(campo, FocusEvent.FOCUS_GAINED));
            campo.setText(valor);
        });
        // Focus lost is only queued, not waited for, so a message the field opens on leaving (such
        // as the one for an existing CPF) does not block this thread; the half-second pause gives
        // it time to appear before the caller answers with respondeMensagem.
        SwingUtilities.invokeLater(() -> campo.dispatchEvent(new FocusEvent(campo, FocusEvent.FOCUS_LOST)));
        Thread.sleep(500);
    }

    static void escolhe(JComboBox combo, String texto) {
        // Compares each item's toString with the text. If several match, the last one stays
        // selected. If none match, the selection is left as it was.
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (combo.getItemAt(i).toString().equals(texto)) {
                combo.setSelectedIndex(i);
            }
        }
    }

    /** Escolhe o subgrupo da forma de contato, digita o valor e adiciona. */
    static void formaContato(Container tela, String subGrupo, String valor) throws Exception {
        FormaContatoPessoaFormInTable tabela = porNome(tela, FormaContatoPessoaFormInTable.class, "pessoa.formaContatoPessoa");
        faz(() -> {
            escolhe(procura(tabela, JComboBox.class, c -> true), subGrupo);
            JFormattedTextField campo = procura(tabela, JFormattedTextField.class, c -> true);
            campo.setText(valor);
            // commitEdit moves the typed text into the formatted field's value before the add
            // button reads it; text the formatter rejects throws ParseException.
            campo.commitEdit();
            procura(tabela, JButton.class, c -> c.getIcon() == Imagens.IMG_ADICIONAR_MENOR).doClick();
        });
    }

    /** Pesquisa pelo nome (coluna 1) e devolve a primeira linha, ou null. */
    static <T extends Bean> T pesquisa(JanelaPadrao01 tela, String nome) throws Exception {
        return naTela(() -> {
            // Searches column 1 for the name and then takes the binding's current row, cast
            // unchecked to the caller's type.
            tela.getSearchBar().newSearch(1, nome);
            return (T) tela.getBinding().getCurrentRow();
        });
    }

    /**
     * Começa a incluir uma pessoa (CPF: física; CNPJ: jurídica) com um campo do cartão, endereço e
     * duas formas de contato; devolve o nome dado.
     */
    static String inclui(JanelaPadrao01 tela, String documento) throws Exception {
        // The screen's class name plus nanoTime keeps names unique between runs and shows which
        // screen made the record.
        String nome = tela.getClass().getSimpleName() + " " + System.nanoTime();
        botao(tela, JPNavigationBar.INSERT);
        texto(tela, "pessoa.nmPessoa", nome);
        cpfCnpj(tela, documento);
        // Eleven digits fill the individual's "ci" field; any other length fills the company's
        // nrContratoSocial.
        texto(tela, documento.length() == 11 ? "ci" : "nrContratoSocial", "DOC-1");
        // The activity is chosen by visible text; grava later checks that "Serviços" was saved.
        faz(() -> escolhe(porNome(tela, JComboBox.class, "pessoa.atividade"), "Serviços"));
        texto(tela, "pessoa.enderecoPessoa.dsLogradouro", "Rua das Flores");
        texto(tela, "pessoa.enderecoPessoa.nrEndereco", "10");
        // Both subgroups must already exist with these labels, since escolhe leaves the combo
        // unchanged when no item matches.
        formaContato(tela, "Telefone - Fixo", "(11)5555-1234");
        formaContato(tela, "E-mail - Pessoal", "teste@evvedex.com.br");
        return nome;
    }

    /** Grava e relê pela pesquisa a linha incluída, conferindo a gravação em cadeia. */
    static <T extends Bean> T grava(JanelaPadrao01 tela, String nome) throws Exception {
        // Commits and then searches by name, so the row checked comes from a new search and not
        // from the edit buffer.
        botao(tela, JPNavigationBar.COMMIT);
        T linha = pesquisa(tela, nome);
        Pessoa pessoa = (Pessoa) linha.getAttribute("pessoa");
        assertEquals("Rua das Flores", pessoa.getEnderecoPessoa().getDsLogradouro());
        // The address, both contact forms and the activity must all have been stored with the
        // person by the one commit.
        assertEquals(2, pessoa.getFormaContatoPessoa().size());
        assertEquals("Serviços", pessoa.getAtividade().getDsAtividade());
        // inclui types 11 digits for an individual, yet here the stored cpfCnpj must be 14
        // characters long to pair with str.fisica and "ci"; so the stored text is longer than the
        // digits typed.
        boolean fisica = pessoa.getCpfCnpj().length() == 14;
        assertEquals(JPFramePrincipal.getResourceBundle().getResString(fisica ? "str.fisica" : "str.juridica", true), pessoa.getTpPessoa());
        // The type bean is unproxied so getAttribute runs on the loaded individual or company
        // object rather than on a lazy Hibernate proxy.
        assertEquals("DOC-1", ((Bean) Hibernate.unproxy(pessoa.getTipoPessoa())).getAttribute(fisica ? "ci" : "nrContratoSocial"));
        // The card field must also show the saved value after the reload.
        assertEquals("DOC-1", texto(tela, fisica ? "ci" : "nrContratoSocial"));
        return linha;
    }

    /** Altera o nome e grava (mesma pessoa e endereço); mostra as Informações; exclui. */
    static void alteraEExclui(JanelaPadrao01 tela, Bean linha) throws Exception {
        Pessoa pessoa = (Pessoa) linha.getAttribute("pessoa");
        // Only the name changes, so any new id below would mean the update made new rows instead
        // of changing the existing ones.
        String nome = pessoa.getNmPessoa() + " alterado";
        botao(tela, JPNavigationBar.UPDATE);
        texto(tela, "pessoa.nmPessoa", nome);
        botao(tela, JPNavigationBar.COMMIT);
        Pessoa alterada = (Pessoa) pesquisa(tela, nome).getAttribute("pessoa");
        // Person, address and person type keep their ids, and both contact forms survive the
        // update.
        assertEquals(pessoa.getIdPessoa(), alterada.getIdPessoa());
        assertEquals(pessoa.getEnderecoPessoa().getIdEndereco(), alterada.getEnderecoPessoa().getIdEndereco());
        assertEquals(2, alterada.getFormaContatoPessoa().size());
        assertEquals(pessoa.getTipoPessoa().getIdTpPessoa(), alterada.getTipoPessoa().getIdTpPessoa());

        clica(link(tela, "str.informacoes"));
        // espera repeats the search over every open window until a showing label named
        // pessoa.assuserPessoa is found; its text must start with "admin ", the user the tests log
        // in as.
        assertTrue(espera(() -> {
            for (Window janela : Window.getWindows()) {
                JPLabel rotulo = procura(janela, JPLabel.class, l -> "pessoa.assuserPessoa".equals(l.getName()) && l.isShowing());
                if (rotulo != null) {
                    return rotulo.getText();
                }
            }
            return null;
        }).startsWith("admin "));

        // Delete is clicked without botao, and its confirmation is then answered with "Sim".
        clica(((JPNavigationBar) tela.getNavigation()).getButton(JPNavigationBar.DELETE));
        respondeMensagem("Sim");
        // After the delete the search by the new name finds no row.
        assertNull(pesquisa(tela, nome));
    }

    @Test
    public void cliente() throws Exception {
        inicia();
        ClienteMain tela = abreTela(ClienteMain.class);
        String nome = inclui(tela, documento(11));
        // Typed with a decimal comma: "1500,50" is stored as 1500.5 and shown again as "1500,50".
        texto(tela, "vlCredito", "1500,50");
        Cliente cliente = grava(tela, nome);
        assertEquals(1500.5, cliente.getVlCredito(), 0);
        assertEquals("1500,50", texto(tela, "vlCredito"));
        ClienteEstabelecimentoCon estabelecimentos = new ClienteEstabelecimentoCon();
        // Lists the links between this client and establishments; saving a new client must create
        // exactly one, marked as the base.
        estabelecimentos.setCriterions(new Object[]{new Object[]{"this", Restrictions.eq("cliente", cliente)}});
        List<ClienteEstabelecimento> lista = estabelecimentos.getLista();
        assertEquals(1, lista.size());
        assertTrue(lista.get(0).getStEstabelecimentoBase());
        // alterar não inclui outro vínculo
        botao(tela, JPNavigationBar.UPDATE);
        botao(tela, JPNavigationBar.COMMIT);
        assertEquals(1, estabelecimentos.getLista().size());
        alteraEExclui(tela, cliente);
    }

    /** Outro endereço escolhido como principal pelo link da aba de endereço, e o primeiro de volta. */
    @Test
    public void clienteEnderecos() throws Exception {
        inicia();
        ClienteMain tela = abreTela(ClienteMain.class);
        Cliente cliente = grava(tela, inclui(tela, documento(11)));
        Integer primeiro = cliente.getPessoa().getEnderecoPessoa().getIdEndereco();
        botao(tela, JPNavigationBar.UPDATE);
        // While editing, the button named after the address complement opens the address list of
        // this person.
        clica(porNome(tela, JButton.class, "pessoa.enderecoPessoa.compEndereco"));
        EnderecoPessoaMain enderecos = telaAberta(EnderecoPessoaMain.class);
        botao(enderecos, JPNavigationBar.INSERT);
        texto(enderecos, "dsLogradouro", "Avenida Segunda");
        texto(enderecos, "nrEndereco", "20");
        botao(enderecos, JPNavigationBar.COMMIT);
        // The person now has two addresses: the one inclui typed and the new one.
        assertEquals(2, (int) naTela(() -> enderecos.getBinding().getRowCount()));
        // "Selecionar" carries the current address back into the client screen, where it is shown
        // at once and saved by the next commit.
        clica(procura(enderecos, JButton.class, b -> "Selecionar".equals(b.getText())));
        assertEquals("Avenida Segunda", texto(tela, "pessoa.enderecoPessoa.dsLogradouro"));
        botao(tela, JPNavigationBar.COMMIT);
        String nome = cliente.getPessoa().getNmPessoa();
        assertEquals("Avenida Segunda", ((Cliente) pesquisa(tela, nome)).getPessoa().getEnderecoPessoa().getDsLogradouro());

        botao(tela, JPNavigationBar.UPDATE);
        clica(porNome(tela, JButton.class, "pessoa.enderecoPessoa.compEndereco"));
        EnderecoPessoaMain outra = telaAberta(EnderecoPessoaMain.class);
        faz(() -> {
            // Makes the first address current again by matching its key; if no row has that key,
            // the current row stays as it was.
            for (int i = 0; i < outra.getBinding().getRowCount(); i++) {
                if (primeiro.equals(((Bean) outra.getBinding().getRowAtRangeIndex(i)).getKey())) {
                    outra.getBinding().setCurrentRowAtRangeIndex(i);
                }
            }
        });
        clica(procura(outra, JButton.class, b -> "Selecionar".equals(b.getText())));
        botao(tela, JPNavigationBar.COMMIT);
        // The client's address must be the first one's id again, not merely one with the same
        // text.
        assertEquals(primeiro, ((Cliente) pesquisa(tela, nome)).getPessoa().getEnderecoPessoa().getIdEndereco());
    }

    /** Referências e contatos do cliente pelos links; o contato também pelo menu, sem referência. */
    @Test
    public void clienteReferenciasEContatos() throws Exception {
        inicia();
        ClienteMain tela = abreTela(ClienteMain.class);
        String nomeCliente = inclui(tela, documento(11));
        Pessoa cliente = ((Cliente) grava(tela, nomeCliente)).getPessoa();
        // The references screen opened from the client's link must attach what it saves to the
        // client's person.
        clica(link(tela, "str.referencia"));
        ReferenciaPessoaMain referencias = telaAberta(ReferenciaPessoaMain.class);
        botao(referencias, JPNavigationBar.INSERT);
        texto(referencias, "nmReferenciaPessoa", "Banco Central");
        texto(referencias, "foneReferenciaPessoa", "(11)3333-4444");
        botao(referencias, JPNavigationBar.COMMIT);
        assertEquals(cliente.getIdPessoa(), ((ReferenciaPessoa) pesquisa(referencias, "Banco Central")).getPessoa().getIdPessoa());

        clica(link(tela, "str.contato"));
        PessoaContatoPessoaMain contatos = telaAberta(PessoaContatoPessoaMain.class);
        // A contact is a person of its own, built with the same inclui and grava steps as a
        // client.
        PessoaContatoPessoa contato = grava(contatos, inclui(contatos, documento(11)));
        // pessoaDoContato points at the client, while the contact's own pessoa is a different row.
        assertEquals(cliente.getIdPessoa(), contato.getPessoaDoContato().getIdPessoa());
        assertNotEquals(cliente.getIdPessoa(), contato.getPessoa().getIdPessoa());
        // Saving the contact must leave the client's name as it was.
        assertEquals(nomeCliente, ((Cliente) pesquisa(tela, nomeCliente)).getPessoa().getNmPessoa());
        // Closes the internal frame opened by the link, so opening from the menu below must give a
        // different screen.
        faz(JPFramePrincipal::closeInternalFrame);
        PessoaContatoPessoaMain menu = abreTela(PessoaContatoPessoaMain.class);
        assertNotSame(contatos, menu);
        alteraEExclui(menu, pesquisa(menu, contato.getPessoa().getNmPessoa()));
    }

    /** Endereço e veículo abertos pelo menu, sem dono: imprimem o que listam e gravam sem exceção. */
    @Test
    public void enderecoEVeiculoPeloMenu() throws Exception {
        inicia();
        ClienteMain clientes = abreTela(ClienteMain.class);
        grava(clientes, inclui(clientes, documento(11)));
        logoff(); // fecha as telas abertas pelos links, que têm o dono
        voltaAdmin();
        EnderecoPessoaMain enderecos = abreTela(EnderecoPessoaMain.class);
        botao(enderecos, JPNavigationBar.PRINT);
        // The report is found by the name the resource bundle gives the address screen's report.
        String rel = relatorio(JPFramePrincipal.getResourceBundle().getResString("nm.rel.EnderecoPessoaMain"));
        // With no owner the report lists the street and leaves out the employee label.
        assertTrue(rel, rel.contains("Rua das Flores") && !rel.contains("Funcionário:"));

        // Many tests store this street, so the first match may belong to any of their persons; the
        // checks below only need it to keep its own person.
        EnderecoPessoa endereco = pesquisa(enderecos, "Rua das Flores");
        botao(enderecos, JPNavigationBar.UPDATE);
        texto(enderecos, "nrEndereco", "99");
        botao(enderecos, JPNavigationBar.COMMIT);
        EnderecoPessoaCon con = new EnderecoPessoaCon();
        // Reloads the address by id through a separate controller to see what was really stored.
        con.localizar(endereco.getIdEndereco());
        assertEquals("99", ((EnderecoPessoa) con.getObjeto()).getNrEndereco());
        assertEquals(endereco.getPessoa().getIdPessoa(), ((EnderecoPessoa) con.getObjeto()).getPessoa().getIdPessoa());
        botao(enderecos, JPNavigationBar.INSERT);
        texto(enderecos, "dsLogradouro", "Rua Sem Dono");
        botao(enderecos, JPNavigationBar.COMMIT);
        // An address inserted from the menu has no person, so saving is refused with this message;
        // trim drops any surrounding whitespace.
        assertEquals("Atributo Pessoa é obrigatório!", respondeMensagem("OK").trim());
        botao(enderecos, JPNavigationBar.ROLLBACK);

        VeiculoTranspMain veiculos = abreTela(VeiculoTranspMain.class);
        // Seven digits serve as a unique plate, and a vehicle with no owner may be saved.
        String placa = documento(7);
        botao(veiculos, JPNavigationBar.INSERT);
        texto(veiculos, "dsVeiculo", "Sem dono " + placa);
        texto(veiculos, "nrPlaca", placa);
        botao(veiculos, JPNavigationBar.COMMIT);
        assertEquals(placa, ((VeiculoTransp) pesquisa(veiculos, "Sem dono " + placa)).getNrPlaca());
    }

    /** Fornecedor (CNPJ) e os veículos dele pelo link, também quando o link é aberto de novo. */
    @Test
    public void fornecedorEVeiculos() throws Exception {
        inicia();
        FornecedorMain tela = abreTela(FornecedorMain.class);
        // Fourteen digits make it a company, so inclui fills nrContratoSocial.
        String nome = inclui(tela, documento(14));
        texto(tela, "vlFrete", "80,00");
        faz(() -> porNome(tela, JPCheckBox.class, "stTransportadora").setSelected(true));
        Fornecedor fornecedor = grava(tela, nome);
        assertTrue(fornecedor.getStTransportadora());
        assertTrue(naTela(() -> porNome(tela, JPCheckBox.class, "stTransportadora").isSelected()));
        clica(link(tela, "str.veiculo"));
        VeiculoTranspMain veiculos = telaAberta(VeiculoTranspMain.class);
        botao(veiculos, JPNavigationBar.INSERT);
        texto(veiculos, "dsVeiculo", "Caminhão baú");
        texto(veiculos, "nrPlaca", "ABC1D23");
        botao(veiculos, JPNavigationBar.COMMIT);
        // Opening the link again must reach the same vehicle screen, which still lists just the
        // vehicle saved.
        clica(link(tela, "str.veiculo"));
        assertEquals(1, (int) naTela(() -> veiculos.getBinding().getRowCount()));
        // The vehicle is deleted before the supplier.
        clica(((JPNavigationBar) veiculos.getNavigation()).getButton(JPNavigationBar.DELETE));
        respondeMensagem("Sim");
        alteraEExclui(tela, fornecedor);
    }

    @Test
    public void funcionario() throws Exception {
        inicia();
        FuncionarioMain tela = abreTela(FuncionarioMain.class);
        String nome = inclui(tela, documento(11));
        texto(tela, "nrMatricula", "M-77");
        // The admission date is set to today before saving.
        data(tela, "dtAdmissao");
        assertEquals("M-77", ((Funcionario) grava(tela, nome)).getNrMatricula());
        assertEquals("M-77", texto(tela, "nrMatricula"));
        alteraEExclui(tela, pesquisa(tela, nome));
    }

    @Test
    public void vendedor() throws Exception {
        inicia();
        VendedorMain tela = abreTela(VendedorMain.class);
        String nome = inclui(tela, documento(11));
        faz(() -> porNome(tela, JPCheckBox.class, "stVendaExterna").setSelected(true));
        Vendedor vendedor = grava(tela, nome);
        assertTrue(vendedor.getStVendaExterna());
        assertTrue(naTela(() -> porNome(tela, JPCheckBox.class, "stVendaExterna").isSelected()));
        VendedorEstabelecimentoCon estabelecimentos = new VendedorEstabelecimentoCon();
        estabelecimentos.setCriterions(new Object[]{new Object[]{"this", Restrictions.eq("vendedor", vendedor)}});
        // Saving a seller must also link it to an establishment marked as the base.
        VendedorEstabelecimento base = (VendedorEstabelecimento) estabelecimentos.getLista().get(0);
        assertTrue(base.getStEstabelecimentoBase());
        // That base must be the establishment of the session's login.
        assertEquals(JPFramePrincipal.getSessionLogin().getEstabelecimento().getIdEstabelecimento(), base.getEstabelecimento().getIdEstabelecimento());
        alteraEExclui(tela, vendedor);
    }

    @Test
    public void parceiro() throws Exception {
        inicia();
        ParceiroMain tela = abreTela(ParceiroMain.class);
        String nome = inclui(tela, documento(14));
        texto(tela, "peComissao", "12,50");
        data(tela, "dtCadastro");
        assertEquals(12.5, ((Parceiro) grava(tela, nome)).getPeComissao(), 0);
        assertEquals("12,50", texto(tela, "peComissao"));
        alteraEExclui(tela, pesquisa(tela, nome));
    }

    @Test
    public void estabelecimentoPessoa() throws Exception {
        inicia();
        EstabelecimentoPessoaMain tela = abreTela(EstabelecimentoPessoaMain.class);
        String nome = inclui(tela, documento(14));
        texto(tela, "inscMunicipal", "778899");
        EstabelecimentoPessoa estabelecimento = grava(tela, nome);
        assertEquals("778899", estabelecimento.getInscMunicipal());
        // The municipality is never filled here, yet the saved establishment must have "São
        // Paulo".
        assertEquals("São Paulo", estabelecimento.getMunicipio().getNmMunicipio());
        assertEquals("778899", texto(tela, "inscMunicipal"));
        alteraEExclui(tela, estabelecimento);
    }

    /** Um CPF já cadastrado oferece a pessoa existente; o tipo de pessoa segue o documento. */
    @Test
    public void cpfCnpjExistenteETipoDePessoa() throws Exception {
        inicia();
        FuncionarioMain tela = abreTela(FuncionarioMain.class);
        String cpf = documento(11);
        String nome = inclui(tela, cpf);
        data(tela, "dtAdmissao");
        Integer pessoa = ((Funcionario) grava(tela, nome)).getPessoa().getIdPessoa();
        botao(tela, JPNavigationBar.INSERT);
        // Typing a CPF already stored brings up a question, answered "Sim" to reuse the existing
        // person.
        cpfCnpj(tela, cpf);
        respondeMensagem("Sim");
        // The screen is now filled from the stored person, and the type combo offers only its
        // type.
        assertEquals(nome, texto(tela, "pessoa.nmPessoa"));
        assertEquals("DOC-1", texto(tela, "ci"));
        assertEquals(1, (int) naTela(() -> porNome(tela, JComboBox.class, "pessoa.tpPessoa").getItemCount()));
        data(tela, "dtAdmissao");
        botao(tela, JPNavigationBar.COMMIT);
        pesquisa(tela, nome);
        // Both employees found by the name must point at the same person id.
        assertEquals(2, (int) naTela(() -> tela.getBinding().getRowCount()));
        for (int i = 0; i < 2; i++) {
            assertEquals(pessoa, ((Funcionario) tela.getBinding().getRowAtRangeIndex(i)).getPessoa().getIdPessoa());
        }

        botao(tela, JPNavigationBar.INSERT);
        // A new 14-digit document gives back both types in the combo and selects the company type.
        cpfCnpj(tela, documento(14));
        JComboBox tipos = porNome(tela, JComboBox.class, "pessoa.tpPessoa");
        assertEquals(2, (int) naTela(() -> tipos.getItemCount()));
        assertEquals(JPFramePrincipal.getResourceBundle().getResString("str.juridica", true), naTela(() -> tipos.getSelectedItem()));
        // The insert is discarded, so this step saves nothing.
        botao(tela, JPNavigationBar.ROLLBACK);
    }

    /**
     * Formas de contato: o fone do primeiro item do combo, sem mudar a escolha, e e-mails com
     * maiúsculas, hífen ou uma só letra antes da arroba são adicionados.
     */
    @Test
    public void formasDeContato() throws Exception {
        inicia();
        GrupoContato grupo = AssistentesTest.grava(new GrupoContatoCon(), (GrupoContato g) -> {
            // Starts with "0" so it sorts before the other groups in the combo, making its
            // subgroup the first item.
            g.setDsGrupoContato("0 Celular"); // antes dos outros grupos no combo
            g.setTpCampo(JPFramePrincipal.getResourceBundle().getResString("str.fone", true));
        });
        SubGrupoContato celular = AssistentesTest.grava(new SubGrupoContatoCon(), (SubGrupoContato s) -> {
            s.setDsSubGrupoContato("Pessoal");
            s.setGrupoContato(grupo);
        });
        // The combo is filled when the screen is built, so the screens are closed and the session
        // started again to see the new subgroup.
        logoff(); // o combo é preenchido quando a tela é criada
        voltaAdmin();
        ClienteMain tela = abreTela(ClienteMain.class);
        botao(tela, JPNavigationBar.INSERT);
        FormaContatoPessoaFormInTable formas = porNome(tela, FormaContatoPessoaFormInTable.class, "pessoa.formaContatoPessoa");
        JFormattedTextField campo = procura(formas, JFormattedTextField.class, c -> true);
        JButton adiciona = procura(formas, JButton.class, c -> c.getIcon() == Imagens.IMG_ADICIONAR_MENOR);
        // The first item, selected by default, is the new phone subgroup.
        assertEquals(celular.toString(), naTela(() -> procura(formas, JComboBox.class, c -> true).getSelectedItem().toString()));
        // A null in the first column keeps the current combo choice, so the phone goes to the
        // default item.
        String[][] valores = {{null, "(11)5555-1234"}, {"E-mail - Pessoal", "Joao.Silva-1@Evvedex.com.br"}, {"E-mail - Pessoal", "a@evvedex.com.br"}};
        for (int i = 0; i < valores.length; i++) {
            String[] valor = valores[i];
            faz(() -> {
                if (valor[0] != null) {
                    escolhe(procura(formas, JComboBox.class, c -> true), valor[0]);
                }
                campo.setText(valor[1]);
                campo.commitEdit();
            });
            clica(adiciona);
            // Each add must grow the table by one row; the value itself is the failure message.
            assertEquals(valor[1], i + 1, (int) naTela(() -> procura(formas, JTable.class, t -> true).getRowCount()));
        }
        // Rollback leaves nothing saved that uses the test subgroup, which is deleted before its
        // group.
        botao(tela, JPNavigationBar.ROLLBACK);
        assertTrue(new SubGrupoContatoCon().excluir(new Object[]{celular}));
        assertTrue(new GrupoContatoCon().excluir(new Object[]{grupo}));
    }

    static void data(Container tela, String nome) throws Exception {
        // Sets today's date straight through JDateChooser.setDate.
        faz(() -> porNome(tela, JDateChooser.class, nome).setDate(new Date()));
    }
}
