/*
 * Gives the generic DAO the model's resource bundle, loading UIResourceBundleMOD by name whenever
 * getResourceBundle is called.
 */
package br.com.evvedex.modelo.util.controls;

import br.com.evvedex.util.properties.UIResourceBundle;

public class GenericModel extends br.com.evvedex.generic.modelo.util.controls.GenericDAO{

    @Override
    public UIResourceBundle getResourceBundle(){
	return (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.modelo.properties.UIResourceBundleMOD");
    }//fim do metodo getResourceBundle()

}//fim da classe
