#!/usr/bin/env python3
# Stand-in for the outside calculation engine of Parametri 2010 (the real one, I8COC993.EXE,
# cannot be had). calcolo.bat runs it on ricavi00.dat, the one 600-character record that
# calcolo.ScriviFileCalcolo writes; it keeps the input zone (0-387) and the tail (578-600) and
# fills the output zone (387-578) with plain arithmetic on the input amounts (thousands of lire;
# the IVA amounts are in euro). Codes are those of the record (new numbering).
#   imprese: costo del venduto, costo per la produzione di servizi, spese per il personale,
#     acquisti di servizi, beni strumentali, collaboratori familiari, partecipazione agli utili =
#     the first seven amounts (P00101 P00901 P00501 P01001 P01101 P01201 P01501); quote imputate
#     ai soci = P01402; ammortamento = P18-P19-P20+P22+P23-P24; ricavi dichiarati =
#     P25+P26c2-P26c1+P07-P08-(P03-P04), as ScriviFileCalcolo checks them.
#   professionisti: compensi a terzi Q001, consumi Q002, ammortamento Q07+Q08-Q09, personale Q006,
#     collaboratori Q005, beni strumentali Q003, altre spese Q010, quote degli associati Q004;
#     compensi dichiarati Q011.
#   estimated ricavi (compensi) = sum of the cost variables (all but the beni strumentali) * MARKUP;
#   with a period of 1-364 days (P054 / Q023 campo 2) both values are annualised;
#   maggior ricavo = shortfall of the declared value; congruita' 1 when there is none;
#   aliquota IVA media = (P30+P31-P32)/(P28+P29) or (Q15-Q16)/(Q13+Q14), 2 implied decimals, and
#   the IVA dovuta on the maggior ricavo at that rate (none with the exemption flag P027 / Q012);
#   a blank codice fiscale or codice attivita', an unknown modello or a tipologia that does not
#   suit it, a negative ammortamento or ricavo set the error flags, and then nothing is computed
#   (congruita' 0 with no maggior ricavo, which the program reports as a calculation error).
#   AttivitaEsclusa and FlagRicavo are written as 0. No result is fixed.
import sys

MARKUP = (125, 100)

IMPRESE = ("740F", "740G", "750A", "750B", "760A")
PROFESSIONISTI = ("740E", "750C", "760I")


def numero(record, inizio, lunghezza=11):
    testo = record[inizio:inizio + lunghezza].strip()
    return int(testo) if testo.isdigit() else 0


def arrotonda(numeratore, denominatore):
    return (2 * numeratore + denominatore) // (2 * denominatore)


def cifre(valore, lunghezza=11):
    return str(max(valore, 0)).zfill(lunghezza)[-lunghezza:]


def annualizza(valore, giorni):
    return arrotonda(valore * 365, giorni) if 0 < giorni < 365 else valore


def stima(costi, dichiarato, giorni):
    stimato = annualizza(arrotonda(sum(costi) * MARKUP[0], MARKUP[1]), giorni)
    maggiore = max(stimato - annualizza(dichiarato, giorni), 0)
    return stimato, maggiore


def aliquota(imposta, imponibile, esente):
    if esente or imponibile <= 0:
        return 0
    return min(max(arrotonda(imposta * 10000, imponibile) if imposta > 0 else 0, 0), 9999)


def flags(record, modelli, negative):
    errori = [record[0:16].strip() == "", False, record[16:21].strip() == "",
              record[21] != ("2" if modelli is IMPRESE else "1") or record[22:26] not in modelli,
              record[22:26] not in IMPRESE + PROFESSIONISTI, False]
    testo = "".join("1" if e else "0" for e in errori)
    errore = any(errori) or negative
    return testo + ("01" if errore else "00") + ("1" if negative else "0"), errore


def imprese(record):
    s = 11 if record[22:26] in ("740F", "740G") else 0  # only UNICO PF has P01302
    costi = [numero(record, i) for i in (26, 37, 48, 59, 70, 81, 92)]
    soci = numero(record, 103 + s)
    p = [numero(record, 114 + s + 11 * i) for i in range(6)]
    ammortamento = p[0] - p[1] - p[2] + p[3] + p[4] - p[5]
    r = [numero(record, 180 + s + 11 * i) for i in range(7)]
    ricavi = r[0] + r[1] - r[2] + r[3] - r[4] - (r[5] - r[6])
    giorni = numero(record, 269, 3)
    iva = [numero(record, 332 + 11 * i) for i in range(5)]
    aliq = aliquota(iva[2] + iva[3] - iva[4], iva[0] + iva[1], record[331] == "1")
    stato, errore = flags(record, IMPRESE, ammortamento < 0 or ricavi < 0)
    variabili = costi[0:4] + costi[5:7] + [ammortamento, soci]
    stimato, maggiore = (0, 0) if errore else stima(variabili, ricavi, giorni)
    congruo = "1" if not errore and maggiore == 0 else "0"
    return (cifre(aliq, 4) + " " + "".join(cifre(c) for c in costi) + cifre(ammortamento) + cifre(ricavi)
            + cifre(maggiore) + cifre(arrotonda(maggiore * aliq, 10000)) + cifre(stimato)
            + congruo + stato + cifre(soci) + cifre(costi[4]) + cifre(costi[6]) + cifre(costi[5]))


def professionisti(record):
    terzi, consumi = numero(record, 26), numero(record, 37)
    q07, q08, q09 = numero(record, 70), numero(record, 81), numero(record, 92)
    ammortamento = q07 + q08 - q09
    personale, collaboratori, beni = numero(record, 103), numero(record, 114), numero(record, 125)
    altre, compensi = numero(record, 169), numero(record, 180)
    soci, giorni = numero(record, 298), numero(record, 269, 3)
    iva = [numero(record, i) for i in (332, 343, 354, 376)]
    aliq = aliquota(iva[2] - iva[3], iva[0] + iva[1], record[331] == "1")
    stato, errore = flags(record, PROFESSIONISTI, ammortamento < 0)
    costi = [terzi, consumi, ammortamento, personale, collaboratori, altre, soci]
    stimato, maggiore = (0, 0) if errore else stima(costi, compensi, giorni)
    congruo = "1" if not errore and maggiore == 0 else "0"
    return (cifre(aliq, 4) + "0" + "".join(cifre(c) for c in costi[0:5]) + cifre(beni) + cifre(altre)
            + cifre(0) + cifre(compensi) + cifre(maggiore) + cifre(arrotonda(maggiore * aliq, 10000))
            + cifre(stimato) + congruo + stato + cifre(soci) + cifre(beni) + cifre(0, 22))


def main(percorso):
    with open(percorso, encoding="latin-1", newline="") as f:
        record = f.readline().rstrip("\r\n")
    if len(record) < 600:
        return 1
    uscita = imprese(record) if record[21] == "2" else professionisti(record)
    with open(percorso, "w", encoding="latin-1", newline="") as f:
        f.write(record[:387] + uscita + record[578:600] + "\n")
    return 0


if __name__ == "__main__":
    sys.exit(main(sys.argv[1] if len(sys.argv) > 1 else "ricavi00.dat"))
