/*
 * Holds one record of twenty string, int and Double values. Each value is read and written only
 * through its own getter and setter, which store or return the field with no checks or conversion.
 * Because the class is Serializable, a whole record can be written and read back as one object by
 * Java serialization.
 */
package com.zalvatia;

import java.io.Serializable;

public class Zalvatia implements Serializable 
{
	/**
	 * Fixed at 1 so that serialized records stay readable across builds. Change it only when a
	 * field change makes old serialized forms incompatible, since a mismatch makes deserialization
	 * fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every String field starts as an empty string and every number as zero, so a new record
	 * returns null only if a setter was given null.
	 */
	private String NomeApplicazione = "";
	private String Giocatore = "";
	private int NumeroGiocato = 0;
	private String Residuo = "";
	private String Android = "";
	private String Io = "";
	private String TipoHelp = "";
	private int VersioneCode = 0;
	private String VersioneName = "";
	/**
	 * Dates are kept as plain strings with no format enforced here; whatever text the setter
	 * receives is returned unchanged.
	 */
	private String DataInizio = "";
	private String DataFine = "";
	/**
	 * This field is a boxed Double, unlike the int fields, so setDurataPartita accepts null and
	 * getDurataPartita then returns null; unboxing that result into a double would throw
	 * NullPointerException.
	 */
	private Double DurataPartita = 0.0;
	private int NumeriInGioco = 0;
	private int MaxDaTogliere = 0;
	private String NomeGiocatore = "";
	/**
	 * The win counters have no bounds and no increment method, so callers set the full value each
	 * time.
	 */
	private int VittorieTU = 0;
	private int VittorieAndroid = 0;
	private int InfoDaOrdinare = 0;
	private int Ordinamento = 0;
	private String DataAggiornamento = "";
	
	public String getNomeApplicazione() 
	{
		return NomeApplicazione;
	}
	public void setNomeApplicazione(String nomeApplicazione) 
	{
		NomeApplicazione = nomeApplicazione;
	}
	public String getGiocatore() 
	{
		return Giocatore;
	}
	public void setGiocatore(String giocatore) 
	{
		Giocatore = giocatore;
	}
	public int getNumeroGiocato() 
	{
		return NumeroGiocato;
	}
	public void setNumeroGiocato(int numeroGiocato) 
	{
		NumeroGiocato = numeroGiocato;
	}
	public String getResiduo() 
	{
		return Residuo;
	}
	public void setResiduo(String residuo) 
	{
		Residuo = residuo;
	}
	public String getAndroid() 
	{
		return Android;
	}
	public void setAndroid(String android) 
	{
		Android = android;
	}
	public String getIo() 
	{
		return Io;
	}
	public void setIo(String io) 
	{
		Io = io;
	}
	public String getTipoHelp() 
	{
		return TipoHelp;
	}
	public void setTipoHelp(String tipoHelp) 
	{
		TipoHelp = tipoHelp;
	}
	public int getVersioneCode() 
	{
		return VersioneCode;
	}
	public void setVersioneCode(int versioneCode) 
	{
		VersioneCode = versioneCode;
	}
	public String getVersioneName() 
	{
		return VersioneName;
	}
	public void setVersioneName(String versioneName) 
	{
		VersioneName = versioneName;
	}
	public String getDataInizio() 
	{
		return DataInizio;
	}
	public void setDataInizio(String dataInizio) 
	{
		DataInizio = dataInizio;
	}
	public String getDataFine() 
	{
		return DataFine;
	}
	public void setDataFine(String dataFine) 
	{
		DataFine = dataFine;
	}
	public Double getDurataPartita() 
	{
		return DurataPartita;
	}
	public void setDurataPartita(Double durataPartita) 
	{
		DurataPartita = durataPartita;
	}
	public int getNumeriInGioco() 
	{
		return NumeriInGioco;
	}
	public void setNumeriInGioco(int numeriInGioco) 
	{
		NumeriInGioco = numeriInGioco;
	}
	public int getMaxDaTogliere() 
	{
		return MaxDaTogliere;
	}
	public void setMaxDaTogliere(int maxDaTogliere) 
	{
		MaxDaTogliere = maxDaTogliere;
	}
	public String getNomeGiocatore() 
	{
		return NomeGiocatore;
	}
	public void setNomeGiocatore(String nomeGiocatore) 
	{
		NomeGiocatore = nomeGiocatore;
	}
	public int getVittorieTU() 
	{
		return VittorieTU;
	}
	public void setVittorieTU(int vittorieTU) 
	{
		VittorieTU = vittorieTU;
	}
	public int getVittorieAndroid() 
	{
		return VittorieAndroid;
	}
	public void setVittorieAndroid(int vittorieAndroid) 
	{
		VittorieAndroid = vittorieAndroid;
	}
	public int getInfoDaOrdinare() 
	{
		return InfoDaOrdinare;
	}
	public void setInfoDaOrdinare(int infoDaOrdinare) 
	{
		InfoDaOrdinare = infoDaOrdinare;
	}
	public int getOrdinamento() 
	{
		return Ordinamento;
	}
	public void setOrdinamento(int ordinamento) 
	{
		Ordinamento = ordinamento;
	}
	public String getDataAggiornamento() 
	{
		return DataAggiornamento;
	}
	public void setDataAggiornamento(String dataAggiornamento) 
	{
		DataAggiornamento = dataAggiornamento;
	}
	
	
}
