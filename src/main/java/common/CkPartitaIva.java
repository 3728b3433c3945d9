/*
 * Validates an 11-digit number by a weighted digit sum: digits at odd indexes 1 to 9 are doubled
 * and the digits of the product added, digits at even indexes 0 to 8 are added as they are, and
 * the digit at index 10 must bring the total to a multiple of ten.
 */
package common;

public class CkPartitaIva 
{
    private String partitaiva = null;
    public CkPartitaIva()
    {
    }
    /**
     * A non-digit among the first eleven characters makes Integer.valueOf throw and a shorter
     * string makes substring throw; both end in the catch and give false. Characters after the
     * eleventh are ignored.
     */
    public boolean controlPartIva(String piva)
    {
        try
        {
            CkPartitaIva checker = new CkPartitaIva();
            checker.setPartitaIva(piva);
            int totale = 0;
            for (int i=1; i<11; i+=2)
            {
                String oddText = checker.getPartitaIva().substring(i,i+1);
                Integer digit = Integer.valueOf(oddText);
                int doubled = digit.intValue()*2;
                // The doubled value's digits are added separately, e.g. 7 becomes 14 and adds 1 +
                // 4 = 5.
                String doubledText = String.valueOf(doubled);
                for (int j=0; j<doubledText.length(); j++)
                {
                    String digitText = doubledText.substring(j,j+1);
                    totale += checker.daStringaaIntero(digitText);
                }
            }
            for (int k=0; k<9; k+=2)
            {
                String evenText = checker.getPartitaIva().substring(k,k+1);
                totale += checker.daStringaaIntero(evenText);
            }
            String lastText = checker.getPartitaIva().substring(10,11);
            Integer integer = Integer.valueOf(lastText);
            int lastDigit = integer.intValue();
            // The expected check digit is 0 when the total is a multiple of ten, otherwise the
            // distance to the next one, e.g. total 23 expects 7.
            if (totale%10 ==0)
            {
                if ((totale%10)==lastDigit)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else
            {
                if ((10 - (totale %10))==lastDigit)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
        catch(Exception e)
        {
            return false;
        }
    }
    public int daStringaaIntero(String text)
    {
        Integer integer = Integer.valueOf(text);
        int num = integer.intValue();
        return num;
    }
    public String getPartitaIva()
    {
        String copy = new String(partitaiva);
        return copy;
    }
    public void setPartitaIva(String partitaIva)
    {
        this.partitaiva = new String(partitaIva);
    }
}
