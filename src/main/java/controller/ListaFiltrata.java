package controller;

import common.StackLIFO;

import java.util.Enumeration;

///Enumeration con filtro /////
public abstract  class ListaFiltrata
{
	protected StackLIFO elementiCompleti=new StackLIFO();
  
	protected ListaFiltrata(Enumeration arg)
	{
		while(arg.hasMoreElements())
		{   	
			elementiCompleti.push(arg.nextElement());
		}//end while    
	}//end costruttore ListaFiltrata  
  
	protected Enumeration elementi()
	{
		StackLIFO filtro=new StackLIFO();
    
		while(elementiCompleti.hasMoreElements())
		{
			Object elemento = elementiCompleti.nextElement();
			
			if(prendi(elemento))
			{                              
				filtro.push( elemento );
			}//end if
		}//end while
		
		elementiCompleti.restore();
    
		filtro.restore();

		return filtro;
	}//end elementi
  
	protected abstract boolean prendi(Object elemento);
}//fine ListaFiltrata
