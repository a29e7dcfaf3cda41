/*
 * Builds a controller over GenericCON for a given class, pairing it with its own new GenericModel
 * and the resource bundle named for the controller layer.
 */
package br.com.evvedex.controle.util.controls;

import br.com.evvedex.generic.controle.util.controls.GenericCON;
import br.com.evvedex.modelo.util.controls.GenericModel;
import br.com.evvedex.util.properties.UIResourceBundle;

public class GenericController extends GenericCON {

    public GenericController(Class classe) {
        super(classe, new GenericModel());
    }

    @Override
    public UIResourceBundle getResourceBundle() {
        return (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.controle.properties.UIResourceBundleCON");
    }
}
