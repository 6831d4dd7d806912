/*
 * A plain mutable holder for one list entry, filled through setters; DetalleActivity reads it back
 * and picks the entry by id.
 */
package com.torvevex;

/**
 * One article of the list: its id, title, subtitle, the asset page with its text and its image.
 */
public class SimpleItem {

    /**
     * Uniqueness is not enforced; if two items share an id, DetalleActivity fills its views from
     * each in turn, so the later one is what shows.
     */
    private long id;
    private String titulo;
    private String subtitulo;
    private String descripcion;
    private String urlImage;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getSubtitulo() {
        return subtitulo;
    }

    public void setSubtitulo(String subtitulo) {
        this.subtitulo = subtitulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }
}
