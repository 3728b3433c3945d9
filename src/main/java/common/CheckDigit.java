/*
 * Validates a 16-character code whose last character must match a checksum of the first fifteen.
 * checkcontrol fills four static lookup lists, then sums each character's index in the list chosen
 * by its kind (letter or digit) and its position parity; the sum modulo 26 must equal the check
 * character's index in the A to Z list.
 */
package common;

import java.util.Vector;

public class CheckDigit {
	private String codfisc;
	/**
	 * A character's score is its index in one of these lists, so insertion order is the scoring
	 * table.
	 */
	private static Vector cd;
	private static Vector cp;
	private static Vector nd;
	private static Vector np;
	private static Vector ceck;

	/**
	 * Returns false on null, on a code shorter than 16 characters (substring throws) or on a
	 * mismatch; characters after the sixteenth are not examined.
	 */
	public boolean checkcontrol(String cod) {
		try {
			// The lists are static and reassigned on every call, so locking on the class keeps
			// another call from swapping them mid-sum.
			synchronized (CheckDigit.class) {
			CheckDigit checker = new CheckDigit();
			checker.setcodfisc(cod);
			checker.creaCarattereDispari();
			checker.creaCaratterePari();
			checker.creaNumeroDispari();
			checker.creaNumeroPari();
			int sum = 0;
			for (int i = 0; i < 15; i++) {
				char c = checker.getcodfisc().charAt(i);
				String element = checker.getcodfisc().substring(i, i + 1);
				int parity = i % 2;

				// For example, letter A adds 1 at index 0 and 0 at index 1; digit 2 adds 5 at an
				// even index and 2 at an odd one. A character absent from its list adds -1.
				switch (parity) {
				case 0:
					if (!Character.isDigit(c))
						sum += checker.getVectCarDisp(element);
					else
						sum += checker.getVectNumDisp(element);
					break;
				case 1:
					if (!Character.isDigit(c))
						sum += checker.getVectCarPari(element);
					else
						sum += checker.getVectNumPari(element);
					break;
				}
			}
			String checkDigit = checker.getcodfisc().substring(15, 16);
			// E.g. a sum of 53 gives 1, which only check character B matches.
			if ((sum % 26) != checker.getVectCarPari(checkDigit)) {
				return (false);
			}
			}
		} catch (Exception e) {
			return (false);
		}
		return (true);
	}

	public Vector creaCarattereDispari() {
		cd = new Vector();
		cd.addElement("B");
		cd.addElement("A");
		cd.addElement("K");
		cd.addElement("P");
		cd.addElement("L");
		cd.addElement("C");
		cd.addElement("Q");
		cd.addElement("D");
		cd.addElement("R");
		cd.addElement("E");
		cd.addElement("V");
		cd.addElement("O");
		cd.addElement("S");
		cd.addElement("F");
		cd.addElement("T");
		cd.addElement("G");
		cd.addElement("U");
		cd.addElement("H");
		cd.addElement("M");
		cd.addElement("I");
		cd.addElement("N");
		cd.addElement("J");
		cd.addElement("W");
		cd.addElement("Z");
		cd.addElement("Y");
		cd.addElement("X");
		return (cd);
	}

	public Vector creaCaratterePari() {
		cp = new Vector();
		cp.addElement("A");
		cp.addElement("B");
		cp.addElement("C");
		cp.addElement("D");
		cp.addElement("E");
		cp.addElement("F");
		cp.addElement("G");
		cp.addElement("H");
		cp.addElement("I");
		cp.addElement("J");
		cp.addElement("K");
		cp.addElement("L");
		cp.addElement("M");
		cp.addElement("N");
		cp.addElement("O");
		cp.addElement("P");
		cp.addElement("Q");
		cp.addElement("R");
		cp.addElement("S");
		cp.addElement("T");
		cp.addElement("U");
		cp.addElement("V");
		cp.addElement("W");
		cp.addElement("X");
		cp.addElement("Y");
		cp.addElement("Z");
		return (cp);
	}

	/**
	 * Blank entries pad the list so each digit lands at the index that is its score, e.g. 1 scores
	 * 0 and 0 scores 1.
	 */
	public Vector creaNumeroDispari() {
		nd = new Vector();
		nd.addElement("1");
		nd.addElement("0");
		nd.addElement(" ");
		nd.addElement(" ");
		nd.addElement(" ");
		nd.addElement("2");
		nd.addElement(" ");
		nd.addElement("3");
		nd.addElement(" ");
		nd.addElement("4");
		nd.addElement(" ");
		nd.addElement(" ");
		nd.addElement(" ");
		nd.addElement("5");
		nd.addElement(" ");
		nd.addElement("6");
		nd.addElement(" ");
		nd.addElement("7");
		nd.addElement(" ");
		nd.addElement("8");
		nd.addElement(" ");
		nd.addElement("9");
		return (nd);
	}

	public Vector creaNumeroPari() {
		np = new Vector();
		np.addElement("0");
		np.addElement("1");
		np.addElement("2");
		np.addElement("3");
		np.addElement("4");
		np.addElement("5");
		np.addElement("6");
		np.addElement("7");
		np.addElement("8");
		np.addElement("9");
		return np;
	}

	public String getcodfisc() {
		String copy = new String(codfisc);
		return copy;
	}

	public int getVectCarDisp(String elem) {
		return (cd.indexOf(elem));
	}

	public int getVectCarPari(String elem) {
		return (cp.indexOf(elem));
	}

	public int getVectNumDisp(String elem) {
		return (nd.indexOf(elem));
	}

	public int getVectNumPari(String elem) {
		return (np.indexOf(elem));
	}

	/**
	 * new String(null) throws here, which checkcontrol turns into false.
	 */
	public void setcodfisc(String cod) {
		codfisc = new String(cod);
	}
}
