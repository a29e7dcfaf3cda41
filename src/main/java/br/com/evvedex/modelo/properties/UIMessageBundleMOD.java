package br.com.evvedex.modelo.properties;

/**
 * Message bundle for this module; its contents are empty, so it supplies no messages of its own.
 */
public class UIMessageBundleMOD extends br.com.evvedex.util.properties.UIMessageBundle{

    public UIMessageBundleMOD(){
	contents = new Object[][]{
	};
    }//fim do metodo UIMessageBundleMOD();
    
}//fim da classe
