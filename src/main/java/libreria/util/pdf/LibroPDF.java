/*
 * Holds PDF pages in insertion order and renders them as a text script: a $file line with the
 * quoted path, each page's format output, then writepdf.
 */
package libreria.util.pdf;

import libreria.util.MyVector;

public class LibroPDF {
	private String nomeFile=null;
	private MyVector pagine=null;
	
	public LibroPDF(String path) {
		nomeFile=path;
		pagine=new MyVector();		
	}
	
	public void addPagina(PaginaPDF p) {
		pagine.addElement(p);
	}
	
	public String format() {
		StringBuffer valore=new StringBuffer("$file \""+nomeFile+"\"\n");  
		for(int i=0; i<getNumeroPagine(); i++) {
			PaginaPDF p=getPagina(i);
			valore.append(p.format());
		}
		// Appended once after all pages, even when there are none.
		valore.append("writepdf").append('\n');
		
		return valore.toString();
	}	
	
	public int getNumeroPagine() {
		return pagine.size();
	}
	
	public PaginaPDF getPagina(int indice) {
		return (PaginaPDF) pagine.elementAt(indice);
	}
	
	public void removePagina(int indice) {
		pagine.removeElementAt(indice);
	}
}
