/*
 * Swing window that lists, adds and saves the establishments linked to one client, shown as a
 * table of the establishment's fantasy name and its base flag. setVisibleAsOrigem stores the
 * reference array, filters the shared controller by the client in element 0 and reloads the table.
 * inserir then reads that loaded list so the combo offers only unlinked establishments of the
 * session's company. salvar copies the stored client into a new row, so it needs the window to
 * have been shown with a reference first.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.ClienteEstabelecimentoCon;
import br.com.evvedex.controle.basico.EstabelecimentoCon;
import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.modelo.basico.Cliente;
import br.com.evvedex.modelo.basico.ClienteEstabelecimento;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.padroes.JanelaPadrao02;
import br.com.evvedex.view.util.controls.JPTable;
import br.com.evvedex.view.util.security.Permissoes;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.hibernate.criterion.Restrictions;

public class ClienteEstabelecimentoMain extends JanelaPadrao02{

	/**
	 * Shared controller: the table binds to it, setVisibleAsOrigem filters it and inserir reads
	 * its list.
	 */
	private ClienteEstabelecimentoCon clienteEstabelecimentoCon = new ClienteEstabelecimentoCon();
	/**
	 * Array passed when shown; element 0 is cast to Cliente. It stays null when the window is
	 * shown without a reference, and salvar then refuses inserts.
	 */
	private Object[] referencia;
	
	public ClienteEstabelecimentoMain(Permissoes permissoes, String origem, Object referencia){
		super(permissoes, origem, true, true, true, true);
		// These three settings match by position: the nested path to the establishment's fantasy
		// name, then the base flag, declared as Boolean.
		VARS_TAB = new String[]{"estabelecimento.estabelecimentoPessoa.pessoa.dsFantasia","stEstabelecimentoBase"};
		COLS_TYPE = new String[]{"STR", "CHAR"};
		dataPanel = new ClienteEstabelecimentoForm();
		setControl(clienteEstabelecimentoCon);
		((JPTable)getTable()).setColumnsType(new Class[]{Object.class, Boolean.class});
		setSize(925, 600);
	}
	
	public void refreshRendererToCells(Dimension sizeArea){
		DefaultTableCellRenderer alignCenter = new DefaultTableCellRenderer();
		alignCenter.setHorizontalAlignment( SwingConstants.CENTER );
		int column = 0;
		TableColumn colUm = getTable().getColumnModel().getColumn(column++);
		// The width is integer percent arithmetic: for an area 925 wide, 5 * 925 / 100 gives 46.
		colUm.setPreferredWidth((5 * sizeArea.width) / 100);
	}
	
	@Override
	public void setVisibleAsOrigem(String origem, Object[] vlrReferencia) {
		// With a null reference, any earlier reference and filter stay in place.
		if(vlrReferencia!=null){
			this.referencia = vlrReferencia;
			// Keeps only rows whose client id equals the referenced client's id. executeQuery
			// reloads the table so the list that inserir reads holds only this client's links.
			clienteEstabelecimentoCon.setDefaultCriterions(new Object[]{new Object[]{"cliente", Restrictions.eq("idCliente", ((Cliente)referencia[0]).getIdCliente())}});
			getBinding().executeQuery();
		}
		super.setVisibleAsOrigem(origem, vlrReferencia);
	}
	
	@Override
	public boolean salvar(){
		// On insert ('I') the client comes from referencia[0], not from the form. Shown without a
		// client (opened from the menu), the insert is refused.
		if(getBinding().getControl().getAcao()=='I' && referencia==null){
			JOptionPane.showMessageDialog(dataPanel, JPFramePrincipal.getMessageBundle().getResString("45010", new Object[]{clienteEstabelecimentoCon.getLabel("cliente")}), UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		// The client is set only on insert; an edited row keeps the client it already has.
		if(getBinding().getControl().getAcao()=='I') ((Bean)getBinding().getCurrentRow()).setAttribute("cliente", referencia[0]);
		return super.salvar();
	}
	
	@Override
	public void inserir(){
		List<ClienteEstabelecimento> vinculados = clienteEstabelecimentoCon.getLista();
		List arrIdVinculados = new ArrayList();
		// An empty "in" list matches no row, so 0 (no branch's id) keeps it from being empty.
		arrIdVinculados.add(0);
		for(ClienteEstabelecimento vinculado:vinculados){
			// For example, linked ids 3 and 7 give the exclusion list [0, 3, 7].
			arrIdVinculados.add(vinculado.getEstabelecimento().getIdEstabelecimento());
		}
		// oferece apenas estabelecimentos da empresa que ainda não estão vinculados ao cliente
		EstabelecimentoCon estabelecimentoCon = new EstabelecimentoCon();
		// Only establishments of the logged-in company that are not already linked to this client
		// go into the combo.
		estabelecimentoCon.setCriterions(new Object[]{new Object[]{"this", Restrictions.eq("empresa", JPFramePrincipal.getSessionLogin().getEmpresa())},
													  new Object[]{"this", Restrictions.not(Restrictions.in("idEstabelecimento", arrIdVinculados))}});
		((ClienteEstabelecimentoForm)dataPanel).setModelEstabelecimento(new DefaultComboBoxModel(estabelecimentoCon.getLista().toArray()));
		// The combo model is replaced before super.inserir() runs, so the choices are computed
		// fresh for each insert.
		super.inserir();
	}
	
}
