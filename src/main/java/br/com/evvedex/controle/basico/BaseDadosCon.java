/*
 * Controller for BaseDados that orders listings by dsBaseDados ascending and refuses to insert a
 * second master base.
 */
package br.com.evvedex.controle.basico;

import br.com.evvedex.controle.util.controls.GenericController;
import br.com.evvedex.generic.modelo.util.controls.OrderBy;
import br.com.evvedex.modelo.basico.BaseDados;
import br.com.evvedex.view.padroes.JPFramePrincipal;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class BaseDadosCon extends GenericController {
	
	public BaseDadosCon() {
	    super(BaseDados.class);
	    this.setOrderByClause(new OrderBy[] { 
	    	new OrderBy(Order.asc("dsBaseDados")) 
	    });
    }
	
	/**
	 * Impede a inclusão de uma segunda base mestre.
	 */
	@Override
	public boolean gravar() {
		// Only inserts (action 'I') whose stBaseMestre matches the bundle's str.sim value are
		// checked, so updates and non-master records go straight to the generic save.
		if ((getAcao() == 'I') && ((BaseDados) getObjeto()).getStBaseMestre().equals(getGenericDao().getResourceBundle().getResString("str.sim", true))) {
			BaseDadosCon baseDadosCon = new BaseDadosCon();
			// A separate controller runs the lookup, which leaves this instance's criteria and
			// current object untouched.
			baseDadosCon.setCriterions(new Object[] { new Object[] { "this", Restrictions.eq("stBaseMestre", "S") } });
			// When any master record already exists, the message msg.parc1028 is set and false is
			// returned without saving.
			if (!baseDadosCon.getLista().isEmpty()) {
				this.setMensagem(JPFramePrincipal.getMessageBundle().getResString("msg.parc1028"));
				return false;
			}
		}
		return super.gravar();
	}
}
