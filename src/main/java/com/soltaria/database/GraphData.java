/*
 * Mutable record for one table row: a day number, a derived week, seven integer percentile values
 * from P3 to P97 and four double parameters mu, sigma, nu and tau. DataHelper fills it through the
 * setters and DataAdapter reads it for display. Nothing is checked or derived here, so week keeps
 * whatever value the caller set.
 */
package com.soltaria.database;

public class GraphData {

    private int day;           //days
    /**
     * DataHelper sets this to day / 7; it is not computed from day here.
     */
    private int week;           //weeks
    private int p3;
    private int p5;
    private int p10;
    private int p50;
    private int p90;
    private int p95;
    private int p97;
    /**
     * mu, sigma, nu and tau are stored as read from the table columns of the same names, and
     * DataAdapter does not display them.
     */
    private double mu;
    private double sigma;
    private double nu;
    private double tau;


    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getP3() {
        return p3;
    }

    public void setP3(int p3) {
        this.p3 = p3;
    }

    public int getP5() {
        return p5;
    }

    public void setP5(int p5) {
        this.p5 = p5;
    }

    public int getP10() {
        return p10;
    }

    public void setP10(int p10) {
        this.p10 = p10;
    }

    public int getP50() {
        return p50;
    }

    public void setP50(int p50) {
        this.p50 = p50;
    }

    public int getP90() {
        return p90;
    }

    public void setP90(int p90) {
        this.p90 = p90;
    }

    public int getP95() {
        return p95;
    }

    public void setP95(int p95) {
        this.p95 = p95;
    }

    public int getP97() {
        return p97;
    }

    public void setP97(int p97) {
        this.p97 = p97;
    }

    public double getMu() {
        return mu;
    }

    public void setMu(double mu) {
        this.mu = mu;
    }

    public double getSigma() {
        return sigma;
    }

    public void setSigma(double sigma) {
        this.sigma = sigma;
    }

    public double getNu() {
        return nu;
    }

    public void setNu(double nu) {
        this.nu = nu;
    }

    public double getTau() {
        return tau;
    }

    public void setTau(double tau) {
        this.tau = tau;
    }
}
