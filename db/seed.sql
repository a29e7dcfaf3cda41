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

insert into ass_usuario (idUsuario, nmUsuario, id, senha, stUsuario, email, assuser) values (1, 'Administrador', 'admin', 'admin', 'A', null, 'admin');
insert into ass_usuario_ass_perfil (Usuario_idUsuario, perfil_idPerfil) values (1, 1);
insert into ass_usuario_bas_estabelecimento (Usuario_idUsuario, estabelecimento_idEstabelecimento) values (1, 10001);

-- As sequências começam depois dos códigos acima.
select setval(c.oid, 1000) from pg_class c where c.relkind = 'S';
