-- Dados iniciais: uma empresa com um estabelecimento, os programas e menus, um perfil com todos
-- os direitos e o usuário admin (senha admin) ligado a ele e ao estabelecimento.
SET client_encoding = 'UTF8';

insert into bas_pais (idPais, nmPais, cdIbgePais) values (1, 'Brasil', 1058);
insert into bas_uf (uf, nmUf, cdIbgeUf, idPais) values ('SP', 'São Paulo', 35, 1);
insert into bas_municipio (idMunicipio, nmMunicipio, cdIbgeMunicipio, cepGeral, qtdPopulacao, stSuframa, uf)
    values (1, 'São Paulo', 3550308, 1000000, 11451245, 'N', 'SP');
insert into bas_pessoa (idPessoa, nmPessoa, dsFantasia, cpfCnpj, tpPessoa, dtCadastro, dtAtualizacao, assuserInc, assuserPessoa)
    values (1, 'Evvedex Comércio Ltda', 'Matriz', '11.222.333/0001-81', 'J', current_date, current_date, 'admin', 'admin');
insert into bas_estabelecimentopessoa (idEstabelecimentoPessoa, idPessoa, idMunicipio, stEstabelecimento, tpEstabelecimento,
    tpTributacao, tpVendaEstabelecimento, stIndustria, stDistribuidora, stConstrutora, stPosto, assuser)
    values (1, 1, 1, 'A', 'M', 'S', 'N', false, false, false, false, 'admin');
insert into bas_basedados (idBaseDados, dsBaseDados, stBaseMestre) values (1, 'Base principal', 'S');
insert into bas_empresa (idEmpresa, nmEmpresa, tpTributacao, stEmpresa, assuser) values (1, 'Evvedex Comércio', 'S', 'A', 'admin');
insert into bas_estabelecimento (idEstabelecimento, idEmpresa, idEstabelecimentoPessoa, idBaseDados) values (10001, 1, 1, 1);

insert into ass_tipoprograma (tpPrograma, dsTpPrograma) values ('MEN', 'Menu'), ('CAD', 'Cadastro'), ('OUT', 'Outros');
insert into ass_moduloprograma (idModulo, nmModulo, dsModulo) values (1, 'Básico', 'Cadastros básicos'), (2, 'Acesso', 'Controle de acesso');

insert into ass_programa (idPrograma, dsPrograma, classPrograma, stPrograma, hotkey, tpPrograma, idModulo) values
    (1, 'Cadastros', null, 'A', 'C', 'MEN', 1),
    (2, 'Pessoas', null, 'A', 'P', 'MEN', 1),
    (3, 'Vendas', null, 'A', 'V', 'MEN', 1),
    (4, 'Acesso', null, 'A', 'A', 'MEN', 2),
    (10, 'País', 'br.com.evvedex.view.basico.PaisMain', 'A', 'P', 'CAD', 1),
    (11, 'Unidade Federativa', 'br.com.evvedex.view.basico.UfMain', 'A', 'U', 'CAD', 1),
    (12, 'Município', 'br.com.evvedex.view.basico.MunicipioMain', 'A', 'M', 'CAD', 1),
    (13, 'Atividade', 'br.com.evvedex.view.basico.AtividadeMain', 'A', 'A', 'CAD', 1),
    (14, 'Base de Dados', 'br.com.evvedex.view.basico.BaseDadosMain', 'A', 'B', 'CAD', 1),
    (15, 'Grupo de Contato', 'br.com.evvedex.view.basico.GrupoContatoMain', 'A', 'G', 'CAD', 1),
    (16, 'Subgrupo de Contato', 'br.com.evvedex.view.basico.SubGrupoContatoMain', 'A', 'S', 'CAD', 1),
    (17, 'Forma de Contato', 'br.com.evvedex.view.basico.FormaContatoPessoaMain', 'A', 'F', 'CAD', 1),
    (18, 'Estabelecimento', 'br.com.evvedex.view.basico.EstabelecimentoMain', 'A', 'E', 'CAD', 1),
    (20, 'Cliente', 'br.com.evvedex.view.basico.ClienteMain', 'A', 'C', 'CAD', 1),
    (21, 'Fornecedor', 'br.com.evvedex.view.basico.FornecedorMain', 'A', 'F', 'CAD', 1),
    (22, 'Funcionário', 'br.com.evvedex.view.basico.FuncionarioMain', 'A', 'U', 'CAD', 1),
    (23, 'Vendedor', 'br.com.evvedex.view.basico.VendedorMain', 'A', 'V', 'CAD', 1),
    (24, 'Parceiro', 'br.com.evvedex.view.basico.ParceiroMain', 'A', 'P', 'CAD', 1),
    (25, 'Dados do Estabelecimento', 'br.com.evvedex.view.basico.EstabelecimentoPessoaMain', 'A', 'D', 'CAD', 1),
    (26, 'Contato', 'br.com.evvedex.view.basico.PessoaContatoPessoaMain', 'A', 'O', 'CAD', 1),
    (27, 'Endereço', 'br.com.evvedex.view.basico.EnderecoPessoaMain', 'A', 'E', 'CAD', 1),
    (28, 'Referência', 'br.com.evvedex.view.basico.ReferenciaPessoaMain', 'A', 'R', 'CAD', 1),
    (29, 'Veículo', 'br.com.evvedex.view.basico.VeiculoTranspMain', 'A', 'I', 'CAD', 1),
    (30, 'Estabelecimentos do Cliente', 'br.com.evvedex.view.basico.ClienteEstabelecimentoMain', 'A', 'T', 'CAD', 1),
    (31, 'Estabelecimentos do Vendedor', 'br.com.evvedex.view.basico.VendedorEstabelecimentoMain', 'A', 'B', 'CAD', 1),
    (32, 'Supervisor', 'br.com.evvedex.view.basico.SupervisorMain', 'A', 'S', 'CAD', 1),
    (33, 'Supervisão', 'br.com.evvedex.view.basico.SupervisaoMain', 'A', 'U', 'CAD', 1),
    (40, 'Tipo de Programa', 'br.com.evvedex.view.acesso.TipoProgramaMain', 'A', 'T', 'CAD', 2),
    (41, 'Módulo', 'br.com.evvedex.view.acesso.ModuloProgramaMain', 'A', 'M', 'CAD', 2),
    (42, 'Programa', 'br.com.evvedex.view.acesso.ProgramaMain', 'A', 'P', 'CAD', 2),
    (43, 'Perfil', 'br.com.evvedex.view.acesso.PerfilMain', 'A', 'E', 'CAD', 2),
    (44, 'Usuário', 'br.com.evvedex.view.acesso.UsuarioMain', 'A', 'U', 'CAD', 2),
    (45, 'Perfis do Usuário', 'br.com.evvedex.view.acesso.UsuarioPerfilMain', 'A', 'R', 'CAD', 2),
    (46, 'Estabelecimentos do Usuário', 'br.com.evvedex.view.acesso.UsuarioFilialMain', 'A', 'S', 'CAD', 2),
    (47, 'Permissões', 'br.com.evvedex.view.acesso.PermissaoMain', 'A', 'I', 'CAD', 2),
    (48, 'Alterar Senha', 'br.com.evvedex.view.basico.AlteraSenhaMain', 'A', 'L', 'CAD', 2);

insert into ass_perfil (idPerfil, dsPerfil, hotkey) values (1, 'Administrador', 'A');

-- Os menus ficam no topo (idProgramaAnterior 0, seqHorizontal 0); cada programa fica no seu menu
-- (idProgramaAnterior = o menu, seqHorizontal 1), na ordem de seqVertical.
insert into ass_permissao (idPermissao, idPerfil, idPrograma, idProgramaAnterior, seqHorizontal, seqVertical, hotkey,
    ler, incluir, alterar, excluir, relatorio)
select row_number() over (order by p.idPrograma), 1, p.idPrograma,
       case when p.tpPrograma = 'MEN' then 0 when p.idPrograma < 20 then 1 when p.idPrograma < 32 then 2 when p.idPrograma < 40 then 3 else 4 end,
       case when p.tpPrograma = 'MEN' then 0 else 1 end,
       row_number() over (partition by case when p.tpPrograma = 'MEN' then 0 when p.idPrograma < 20 then 1 when p.idPrograma < 32 then 2 when p.idPrograma < 40 then 3 else 4 end order by p.idPrograma),
       p.hotkey, true, true, true, true, true
from ass_programa p;

-- Assistentes (JanelaPadrao03): mestre e, no painel seguinte, os detalhes dele. No menu do
-- Administrador eles tomam o lugar das telas de detalhe, que só se abrem por eles.
insert into ass_programa (idPrograma, dsPrograma, classPrograma, stPrograma, hotkey, tpPrograma, idModulo) values
    (34, 'Empresa', 'br.com.evvedex.view.basico.EmpresaFilialMain', 'A', 'E', 'CAD', 1),
    (35, 'Subgrupo de Contato', 'br.com.evvedex.view.basico.GrupoSubGrupoContatoMain', 'A', 'S', 'CAD', 1),
    (36, 'Estabelecimentos do Cliente', 'br.com.evvedex.view.basico.ClienteFilialMain', 'A', 'T', 'CAD', 1),
    (37, 'Estabelecimentos do Vendedor', 'br.com.evvedex.view.basico.VendedorFilialMain', 'A', 'B', 'CAD', 1);
update ass_permissao set idPrograma = case idPrograma when 18 then 34 when 16 then 35 when 30 then 36 else 37 end
where idPerfil = 1 and idPrograma in (16, 18, 30, 31);

insert into ass_usuario (idUsuario, nmUsuario, id, senha, stUsuario, email, assuser) values (1, 'Administrador', 'admin', 'admin', 'A', null, 'admin');
insert into ass_usuario_ass_perfil (Usuario_idUsuario, perfil_idPerfil) values (1, 1);
insert into ass_usuario_bas_estabelecimento (Usuario_idUsuario, estabelecimento_idEstabelecimento) values (1, 10001);

-- Acesso: uma segunda empresa com um estabelecimento, para a escolha de empresa e filial no login.
insert into bas_pessoa (idPessoa, nmPessoa, dsFantasia, cpfCnpj, tpPessoa, dtCadastro, dtAtualizacao, assuserInc, assuserPessoa)
    values (900, 'Evvedex Serviços Ltda', 'Filial Serviços', '22.333.444/0001-90', 'J', current_date, current_date, 'admin', 'admin');
insert into bas_estabelecimentopessoa (idEstabelecimentoPessoa, idPessoa, idMunicipio, stEstabelecimento, tpEstabelecimento,
    tpTributacao, tpVendaEstabelecimento, stIndustria, stDistribuidora, stConstrutora, stPosto, assuser)
    values (900, 900, 1, 'A', 'F', 'S', 'N', false, false, false, false, 'admin');
insert into bas_empresa (idEmpresa, nmEmpresa, tpTributacao, stEmpresa, assuser) values (900, 'Evvedex Serviços', 'S', 'A', 'admin');
insert into bas_estabelecimento (idEstabelecimento, idEmpresa, idEstabelecimentoPessoa, idBaseDados) values (10900, 900, 900, 1);

-- Ajuda: os textos padrão das telas (JanelaPadrao01 e JanelaPadrao02). O da JanelaPadrao01 está
-- no formato XML do JGeneratorXML.
insert into bas_ajuda (idAjuda, referencia, conteudo) values
    (1, 'hlp_dft_janelapadrao', E'<documento><titulo>Ajuda</titulo>  <conteudo><paragrafo><texto><get>Pesquise e escolha o registro na aba Consulta; inclua (F2), altere (F3), exclua (F4), grave (F8) ou cancele (F9) na aba Manutenção. F1 mostra e esconde esta ajuda.</get></texto></paragrafo></conteudo></documento>\r\n'),
    (2, 'hlp_dft_janelapadrao02', '<h3>Ajuda</h3><p>Pesquise e escolha o registro na tabela; inclua (F2), altere (F3), exclua (F4), grave (F8) ou cancele (F9). F1 abre esta ajuda.</p>');

-- Pessoas: atividades (aba de dados cadastrais) e grupos e subgrupos de contato (aba de formas
-- de contato) das telas de pessoas.
insert into bas_atividade (idAtividade, dsAtividade, stAtividade, tpPessoa) values
    (500, 'Comércio', 'A', 'J'), (501, 'Serviços', 'A', 'F');
insert into bas_grupocontato (idGrupoContato, dsGrupoContato, tpCampo) values (500, 'Telefone', 'F'), (501, 'E-mail', 'E');
insert into bas_subgrupocontato (idSubGrupoContato, dsSubGrupoContato, idGrupoContato) values (500, 'Fixo', 500), (501, 'Pessoal', 501);

-- Cadastros: um vendedor da Matriz, supervisor de uma supervisão (telas Supervisor e Supervisão).
insert into bas_pessoa (idPessoa, nmPessoa, tpPessoa, dtCadastro, dtAtualizacao, assuserInc, assuserPessoa)
    values (600, 'Vendedor Exemplo', 'F', current_date, current_date, 'admin', 'admin');
insert into bas_vendedor (idVendedor, idPessoa, stVendedor, tpVendedor, stVendaInterna, stVendaExterna, stVendaVarejo,
    stVendaAtacado, stRetencaoIRF, assuser) values (600, 600, 'A', 'V', true, false, true, false, false, 'admin');
insert into bas_vendedorestabelecimento (idVendedorEstabelecimento, idVendedor, idEstabelecimento, stEstabelecimentoBase, assuser)
    values (600, 600, 10001, true, 'admin');
insert into bas_supervisor (idSupervisor, idVendedor, dtInicio, assuser) values (600, 600, current_date, 'admin');
insert into bas_supervisao (idSupervisao, dsSupervisao, stSupervisao, assuser) values (600, 'Supervisão Exemplo', 'A', 'admin');
insert into bas_supervisao_bas_supervisor (Supervisao_idSupervisao, supervisor_idSupervisor) values (600, 600);

-- As sequências começam depois dos códigos acima.
select setval(c.oid, 1000) from pg_class c where c.relkind = 'S';
