/*
 * Property editor that shows an alignment index as a tag: 0 is LEFT, 1 is CENTER and 2 is RIGHT.
 */
package view;

import java.beans.PropertyEditorSupport;

public class AllineamentoOrizzontaleEditor extends PropertyEditorSupport 
 {

  String [] tags={"LEFT","CENTER","RIGHT"};
  
  protected AllineamentoOrizzontaleEditor()
  {
    setValue(new Integer(0));
  }
  
  protected AllineamentoOrizzontaleEditor(Object source)
  {
    super(source);
  }
  
  

  public String getAsText()
  {
    // Indexes at or past the tag count have no text and give null.
    if(((Integer)getValue()).intValue()<tags.length)
      return tags[((Integer)getValue()).intValue()];
    return null;
  }
  
  public String getJavaInitializationString()
  {
    
    for(int i=0;i<tags.length;i++)
    {
      if(((Integer)getValue()).intValue()==i)
      {
        // The code is the index itself, for example "1" for CENTER.
        return ""+i;
      }
    }
    return null;
  }
  
  public String[] getTags()
  {
    return tags;
  }
  
  public void setAsText(String text) throws IllegalArgumentException
  {
    for(int i=0;i<tags.length;i++)
    {
      if(text.equals(tags[i]))
      {
        setValue(new Integer(i));
        return;
      }
    }
    // Text that matches no tag exactly (case counts) is rejected.
    throw new IllegalArgumentException(text);
  }

}
