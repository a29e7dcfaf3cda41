/*
 * Shows access rights as a tree in one of two forms. The catalogue form lists the programs grouped
 * by module and program type. It also fills nodoProperties, the table the drop handler uses to
 * turn a program name into a labelled permission node. The permission form is rebuilt from a
 * profile's Permissao records, nesting programs under their menus and showing which of the five
 * rights each one grants. Drag and drop is set up together with the model, and the alterou flag
 * only holds what callers set.
 */
package br.com.evvedex.view.util.tree;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.acesso.Perfil;
import br.com.evvedex.modelo.acesso.Permissao;
import br.com.evvedex.modelo.acesso.Programa;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import java.awt.dnd.DnDConstants;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import org.hibernate.criterion.Order;

public class JPTreePermissao extends JTree {

	public static final int ARVORE_PROGRAMA = 1;
	public static final int ARVORE_PERMISSAO = 2;
	private boolean alterou = false;
	private Object[][] nodoProperties = null;
	private GenericController control;
	/**
	 * Resource strings are read once when the tree is created; this menu word must match the one
	 * the drop handler looks for in parent labels.
	 */
	private String STR_TIPO = JPFramePrincipal.getResourceBundle().getResString(
			"str.tipo");
	private String STR_MENU = JPFramePrincipal.getResourceBundle().getResString(
			"str.menu");
	private String mnemonicPer[];

	public JPTreePermissao(int arvore, GenericController control) {
		this.control = control;
		// Five mnemonics in a fixed order (read, insert, change, delete, report); both builders
		// and the drop handler index them 0 to 4.
		mnemonicPer = JPFramePrincipal.getResourceBundle().getResObject(
				new Object[] { "mnemonic.ler", "mnemonic.incluir",
						"mnemonic.alterar", "mnemonic.excluir",
						"mnemonic.relatorio" });
		DefaultMutableTreeNode root = null;

		// The permission form starts with a model whose root is null until setPerfilToTree2 is
		// called; any other value of arvore sets no model here.
		switch (arvore) {
		case ARVORE_PROGRAMA:
			root = montaArvore1();
			setTreeModel(root);
			break;
		case ARVORE_PERMISSAO:
			setTreeModel(root);
			break;
		}
	}

	/**
	 * The copy has no parent and shares each user object with the source, so setting a new label
	 * on the copy leaves the original untouched.
	 */
	public DefaultMutableTreeNode makeDeepCopy(DefaultMutableTreeNode node) {
		DefaultMutableTreeNode copy = new DefaultMutableTreeNode(
				node.getUserObject());
		Enumeration e = node.children();
		while (e.hasMoreElements()) {
			copy.add(makeDeepCopy((DefaultMutableTreeNode) e.nextElement()));
		}
		return copy;
	}

	public void setTreeModel(DefaultMutableTreeNode root) {
		DefaultTreeModel treemodel = new DefaultTreeModel(root);
		setModel(treemodel);
		getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		// A handler for copy or move is built on each call and bound to this tree; no reference to
		// it is kept here.
		new DefaultTreeTransferHandler(this, DnDConstants.ACTION_COPY_OR_MOVE);
	}

	public DefaultMutableTreeNode montaArvore1() {
		// The grouping below depends on this order: a new module or type node is started only when
		// the name differs from the previous row's, so each group must arrive in one run.
		control.setOrderByClause(new OrderBy[] {
				new OrderBy(Order.asc("idModulo"), "moduloPrograma"),
				new OrderBy(Order.asc("tpPrograma"), "tipoPrograma"),
				new OrderBy(Order.asc("dsPrograma")) });
		List lista = control.getLista();
		ListIterator iterator = lista.listIterator();
		// One row per program, eight columns: 0 the label as shown, 1 the hotkey, 2 to 6 the
		// mnemonics, 7 the Programa itself; an empty list leaves only the root and a table of
		// length zero.
		nodoProperties = new Object[lista.size()][8];
		int iter = 0;
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(
				JPFramePrincipal.getResourceBundle().getResString("str.modulos",
						true));
		DefaultMutableTreeNode nodoModulo = null;
		DefaultMutableTreeNode nodoTipoProg = null;

		while (iterator.hasNext()) {
			Programa programa = (Programa) iterator.next();
			// Montado o nó do Modulo
			String nmNodoModulo = programa.getModuloPrograma().getNmModulo();
			// With rows (M1,A), (M1,A), (M1,B), (M2,A), the third row attaches type A to M1 and
			// opens B. The fourth attaches B, adds M1 to the root and opens M2 with a fresh A. The
			// last group is closed after the loop.
			if (((nodoModulo == null))
					|| (!nodoModulo.toString().equals(nmNodoModulo))) {
				if (nodoModulo != null) {
					if (nodoTipoProg != null) {
						nodoModulo.add(nodoTipoProg);
					}
					root.add(nodoModulo);
				}
				nodoTipoProg = null; // O MODULO ANTERIOR FOI ADICINADO NA
										// ARVORE, ENTÃO NÃO PODE TER HERANÇA DO
										// TIPO ANTERIOR
				nodoModulo = new DefaultMutableTreeNode(nmNodoModulo);
			}
			// Montado o nó do Tipo de Programa
			String nmNodoTipoProg = programa.getTipoPrograma().getTpPrograma();
			if (((nodoTipoProg == null))
					|| (!nodoTipoProg.toString().equals(STR_TIPO + "_"
							+ nmNodoTipoProg))) {
				if (nodoTipoProg != null) {
					nodoModulo.add(nodoTipoProg);
				}
				nodoTipoProg = new DefaultMutableTreeNode(STR_TIPO + "_"
						+ nmNodoTipoProg);
			}
			// Montado o nó do Programa
			String nmNodoPrograma = programa.getDsPrograma();
			// Menu programs get the menu word in front, both in the tree and in column 0, so a
			// dropped menu label still finds its row.
			if (programa.getTipoPrograma().getTpPrograma().equals("MEN")) {
				nodoTipoProg.add(new DefaultMutableTreeNode(STR_MENU + " "
						+ nmNodoPrograma));
				nodoProperties[iter][0] = STR_MENU + " " + nmNodoPrograma;
			} else {
				nodoTipoProg.add(new DefaultMutableTreeNode(nmNodoPrograma));
				nodoProperties[iter][0] = nmNodoPrograma;
			}
			nodoProperties[iter][1] = String.valueOf(programa.getHotkey());
			nodoProperties[iter][2] = mnemonicPer[0]; // Ler
			nodoProperties[iter][3] = mnemonicPer[1]; // Incluir
			nodoProperties[iter][4] = mnemonicPer[2]; // Alterar
			nodoProperties[iter][5] = mnemonicPer[3]; // Excluir
			nodoProperties[iter][6] = mnemonicPer[4]; // Relatórios
			nodoProperties[iter++][7] = programa;
		}
		// Insere o último modulo e o último tipo de programa
		if (nodoModulo != null) {
			nodoModulo.add(nodoTipoProg);
			root.add(nodoModulo);
		}
		return root;
	}

	public void setPerfilToTree2(Perfil perfil) {
		if (perfil != null) {
			DefaultMutableTreeNode root = new DefaultMutableTreeNode(perfil
					.getDsPerfil());
			// The top level is formed by the permissions whose previous program is 0 at horizontal
			// position 0.
			montaArvore2(perfil.getPermissao(), 0, 0, root);
			super.setModel(new DefaultTreeModel(root));
		} else
			super.setModel(null);
	}

	/**
	 * A node's children are the permissions whose previous program is the node's program id and
	 * whose horizontal position equals the depth; each call scans the whole array and skips null
	 * entries.
	 */
	public void montaArvore2(Permissao[] permissoes, Integer idProgramaAnterior,
			int seqHorizontal, DefaultMutableTreeNode nodo) {
		for (Permissao permissao : permissoes) {
			if ((permissao != null)
					&& (permissao.getIdProgramaAnterior() == idProgramaAnterior.intValue())
					&& (permissao.getSeqHorizontal() == seqHorizontal)) {
				// A granted right shows its mnemonic and a refused one a dash, e.g. with mnemonics
				// L I A E R, read and report only give " [L - - - R]".
				String dsPermissoes = " [" + (permissao.isLer() ? mnemonicPer[0] : "-") + " "
						+ (permissao.isIncluir() ? mnemonicPer[1] : "-") + " " 
						+ (permissao.isAlterar() ? mnemonicPer[2] : "-") + " " 
						+ (permissao.isExcluir() ? mnemonicPer[3] : "-") + " "
						+ (permissao.isRelatorio() ? mnemonicPer[4] : "-") + "]";
				// Não assume um programa que tem filhos como programa folha

				if ((permissao.getPrograma().getTipoPrograma()
						.getTpPrograma().trim().equals("MEN"))) {
					// A menu node recurses with its own program id and one level deeper, so its
					// sub-programs nest beneath it; other program types stay leaves.
					DefaultMutableTreeNode novoNodo = new DefaultMutableTreeNode(
							permissao.getHotkey() + " "
							+ STR_MENU + " "
							+ permissao.getPrograma().getDsPrograma() + dsPermissoes);
					nodo.add(novoNodo);
					montaArvore2(permissoes, permissao.getPrograma()
							.getIdPrograma(), seqHorizontal + 1, novoNodo);
				} else
					nodo.add(new DefaultMutableTreeNode(permissao.getHotkey()
							+ " "
							+ permissao.getPrograma().getDsPrograma() + dsPermissoes));
			}
		}
	}

	public Object[][] getNodoProperties() {
		return nodoProperties;
	}

	public void setNodoProperties(Object[][] nodoProperties) {
		this.nodoProperties = nodoProperties;
	}

	public void setModify(boolean status) {
		this.alterou = status;
	}

	public boolean isModify() {
		return this.alterou;
	}
}
