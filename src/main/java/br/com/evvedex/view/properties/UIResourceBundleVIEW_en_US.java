package br.com.evvedex.view.properties;

/**
 * en_US variant of the view bundle.
 */
public class UIResourceBundleVIEW_en_US extends UIResourceBundleVIEW{
    
    /** Creates a new instance of UIResourceBundleVIEW_en_US */
    public UIResourceBundleVIEW_en_US() {
        // An empty table, so this class adds no rows of its own.
        contents = new Object[0][];
    }
    
}
