/*
 * Swing maintenance window for establishments built on JanelaPadrao02: the constructor wires a
 * three-column grid (id, company name, person's trade name), the edit form and the controller.
 * When the window is shown with a reference, the grid is filtered to that company, and the company
 * is kept so new rows can be attached to it. Inserting first fills the form's combo with only the
 * establishment-persons not yet linked, then saving a new row sets its company or refuses when
 * none was given.
 */
package br.com.evvedex.view.basico;

import br.com.evvedex.controle.basico.EstabelecimentoCon;
import br.com.evvedex.controle.basico.EstabelecimentoPessoaCon;
import br.com.evvedex.generic.modelo.util.controls.Bean;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.Empresa;
import br.com.evvedex.modelo.basico.Estabelecimento;
import br.com.evvedex.util.TransformString;
import br.com.evvedex.view.padroes.JPFramePrincipal;
import br.com.evvedex.view.padroes.JanelaPadrao02;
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

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class EstabelecimentoMain extends JanelaPadrao02 {
	
	private EstabelecimentoCon estabelecimentoCon  = new EstabelecimentoCon(); 
	
	private Object[] referencia;

	public EstabelecimentoMain(Permissoes permissoes, String origem, Object referencia) {
		super(permissoes, origem);
		// VARS_TAB and COLS_TYPE are parallel arrays, each property path paired with the type at
		// the same index; refreshRendererToCells expects exactly these three columns in this
		// order.
		super.VARS_TAB = new String[] { "idEstabelecimento", "empresa.nmEmpresa",  "estabelecimentoPessoa.pessoa.dsFantasia",  }; 
		super.COLS_TYPE = new String[] { "INT","STR","STR" }; 
		super.dataPanel = new EstabelecimentoForm(); 
		super.setControl(estabelecimentoCon); 
		super.setSize(740, 400);
	}
	
	/**
	 * tratar a tabela [table] para [sizeArea]
	 */
	public void refreshRendererToCells(Dimension sizeArea) {
		DefaultTableCellRenderer alignDireita = new DefaultTableCellRenderer();
		alignDireita.setHorizontalAlignment(SwingConstants.RIGHT);
		DefaultTableCellRenderer alignCenter = new DefaultTableCellRenderer();
		alignCenter.setHorizontalAlignment(SwingConstants.CENTER);

		// Widths are 20/40/40 percent of the area width with integer division, so a width of 700
		// gives 140, 280 and 280; only the id column is right-aligned.
		int column = 0;
		TableColumn colUm = getTable().getColumnModel().getColumn(column++);
		colUm.setPreferredWidth(20*sizeArea.width/100);
		colUm.setCellRenderer(alignDireita);
		
		TableColumn colDois = getTable().getColumnModel().getColumn(column++);
		colDois.setPreferredWidth(40*sizeArea.width/100);
		
		TableColumn colTres = getTable().getColumnModel().getColumn(column++);
		colTres.setPreferredWidth(40*sizeArea.width/100);
	}
	
	/**
	 * Tornar a Janela Visivel como origem
	 */
	@Override
	public void setVisibleAsOrigem(String origem, Object[] vlrReferencia) {
		if (vlrReferencia != null) {
			referencia = vlrReferencia;
			// Only referencia[0] is read, cast to Empresa; the default criterion restricts the
			// empresa association to its idEmpresa, and executeQuery reloads the grid before the
			// window is shown. With a null reference, the earlier referencia and filter stay as
			// they were.
			estabelecimentoCon.setDefaultCriterions(new Object[]{new Object[]{"empresa", Restrictions.eq("idEmpresa", ((Empresa) referencia[0]).getIdEmpresa())}});
			getBinding().executeQuery();
		}
		super.setVisibleAsOrigem(origem, vlrReferencia);
	}
	
	TransformString transformString = new TransformString();
	@Override
	public boolean salvar() {
		boolean retorno = true;
		// An insert without a stored company shows a warning naming the empresa label and saves
		// nothing.
		if (getBinding().getControl().getAcao()=='I' && referencia == null) {
			// Shown without an Empresa (opened from the menu), the new establishment has no company.
			JOptionPane.showMessageDialog(dataPanel, JPFramePrincipal.getMessageBundle().getResString("45010", new Object[]{estabelecimentoCon.getLabel("empresa")}), UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (getBinding().getControl().getAcao()=='I') {
			((Bean) getBinding().getCurrentRow()).setAttribute("empresa", referencia[0]);
			// The message is cleared first so text from an earlier attempt is not shown; after a
			// failed save the warning appears only if the controller set a new message.
			estabelecimentoCon.setMensagem("");
			retorno = super.salvar();
			if (!retorno && estabelecimentoCon.getMensagem().length()>0 ) JOptionPane.showMessageDialog(dataPanel,estabelecimentoCon.getMensagem(),UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
		}
		else {
			// Edits keep their existing company and go straight to the superclass save.
			retorno = super.salvar();
		}		
		return retorno;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void inserir() {
		// This local controller shadows the field, so the company filter set on the field's
		// instance in setVisibleAsOrigem is not applied to this list.
		EstabelecimentoCon estabelecimentoCon = new EstabelecimentoCon();
		List<Estabelecimento> vinculados = estabelecimentoCon.getLista();
		List arrIdVinculados = new ArrayList();
		// An empty "in" list is invalid SQL, so 0 (no person's id) keeps it from being empty.
		arrIdVinculados.add(0);
		for (Estabelecimento vinculado : vinculados) {
			arrIdVinculados.add(vinculado.getEstabelecimentoPessoa().getIdEstabelecimentoPessoa());
		}
		EstabelecimentoPessoaCon estabelecimentoPessoaCon = new EstabelecimentoPessoaCon();
		// Keeps only establishment-persons whose id is not already linked, sorted by nmPessoa
		// through the pessoa association; the result becomes the form's combo model before the
		// superclass insert runs.
		estabelecimentoPessoaCon.setCriterions(new Object[]{new Object[]{"this", Restrictions.not(Restrictions.in("idEstabelecimentoPessoa", arrIdVinculados))}});
		estabelecimentoPessoaCon.setOrderByClause(new OrderBy[]{new OrderBy(Order.asc("nmPessoa"),"pessoa")});
		((EstabelecimentoForm) dataPanel).setModelEstabelecimento(new DefaultComboBoxModel(estabelecimentoPessoaCon.getLista().toArray()));
		super.inserir();
	}
	
}
