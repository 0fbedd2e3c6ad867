attribute vec4 aPosition;
uniform float uPointSize;
void main() {
    gl_Position = aPosition;
    gl_PointSize = uPointSize;
}
