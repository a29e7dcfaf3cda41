/*
 * Keeps an application clock by adding one second to the shared calendar after each one-second
 * sleep, running as a daemon thread that does not keep the JVM alive.
 */
package br.com.evvedex.utilcomp;

import java.util.GregorianCalendar;

/**
 * Relógio da aplicação: parte da data/hora do servidor e avança a cada segundo enquanto executa.
 */
public class Timer extends Thread {

    private final GregorianCalendar dataHora;
    private volatile boolean isExecutar = true;

    public Timer(GregorianCalendar dataHora) {
        // The caller's calendar is kept and advanced in place.
        this.dataHora = dataHora;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (isExecutar) {
            try {
                // An interrupt ends the thread; clearing isExecutar stops it after the current
                // sleep.
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                return;
            }
            synchronized (dataHora) {
                dataHora.add(GregorianCalendar.SECOND, 1);
            }
        }
    }

    public GregorianCalendar getDataHora() {
        synchronized (dataHora) {
            // Returns a copy taken under the lock, so callers never change the running clock.
            return (GregorianCalendar) dataHora.clone();
        }
    }

    public void setIsExecutar(boolean isExecutar) {
        this.isExecutar = isExecutar;
    }
}
