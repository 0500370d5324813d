/*
 * Holds the seven values of one match row as strings, in the same set as the columns selected by
 * the Partite listing queries. Fields start as empty strings, so a getter returns null only if a
 * setter stored null.
 */
package com.zalvatia.dto;

public class MovimentiZalvatia {
	
	/**
	 * Dates, duration and counts are all kept as text, so callers must parse them before doing any
	 * arithmetic or comparing them as numbers.
	 */
	private String DataInizio = "";
	private String DataFine = "";
	private String DurataPartita = "";
	private String NumeriInGioco = "";
	private String NomeGiocatore = "";
	private String VittorieTU = "";
	private String VittorieAndroid = "";
	
	public String getDataInizio() { return DataInizio; }
	public void setDataInizio(String DataInizio) { this.DataInizio = DataInizio; }
	
	public String getDataFine() { return DataFine; }
	public void setDataFine(String DataFine) { this.DataFine = DataFine; }
	
	public String getDurataPartita() { return DurataPartita; }
	public void setDurataPartita(String DurataPartita) { this.DurataPartita = DurataPartita; }
	
	public String getNumeriInGioco() { return NumeriInGioco; }
	public void setNumeriInGioco(String NumeriInGioco) { this.NumeriInGioco = NumeriInGioco; }
	
	public String getNomeGiocatore() { return NomeGiocatore; }
	public void setNomeGiocatore(String NomeGiocatore) { this.NomeGiocatore = NomeGiocatore; }
	
	public String getVittorieTU() { return VittorieTU; }
	public void setVittorieTU(String VittorieTU) { this.VittorieTU = VittorieTU; }
	
	public String getVittorieAndroid() { return VittorieAndroid; }
	public void setVittorieAndroid(String VittorieAndroid) { this.VittorieAndroid = VittorieAndroid; }
}
