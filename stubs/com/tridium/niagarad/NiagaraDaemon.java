package com.tridium.niagarad;

/**
 * Stand-in for the Niagara daemon.
 */
public class NiagaraDaemon
{
  public static void main(String[] args)
  {
    System.out.println("NiagaraDaemon stand-in: " + args[0]);
  }
}
