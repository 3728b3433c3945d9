#!/bin/sh
# Il motore di calcolo: qui il sostituto in stubs/calcolo/calcolo.py (vedi le sue prime righe),
# avviato dalla cartella di questo file sul record ricavi00.dat che il programma vi scrive.
cd "$(dirname "$0")" && exec python3 stubs/calcolo/calcolo.py ricavi00.dat
